package app.di

import app.config2.ReadingProgressRepository
import org.koin.dsl.module

/** The ebook reader: its book repository and use case, the reading positions. */
val readerModule = module {
    single(definition = ReaderRepositoryDefinition.instance)
    factory(definition = ScopedDefinition08)
    single { ReadingProgressRepository(get(), get(), get()) }
    factory(definition = FactoryDefinition3)
}
