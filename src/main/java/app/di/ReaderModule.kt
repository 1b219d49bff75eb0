/*
 * Declares the reader's Koin definitions: `single` entries keep one shared instance per container,
 * `factory` entries build a new object on each request, and the `viewModel` entry is created
 * through Koin's Android ViewModel support.
 */
package app.di

import app.config2.LocaleRepository
import app.config2.ReadingProgressRepository
import dictionary.DictionaryUseCase
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module
import settings.AppSettings

/** The ebook reader: its book repository and use case, the reading positions, the look-up of words. */
val readerModule = module {
    single(definition = ReaderRepositoryDefinition.instance)
    factory(definition = ScopedReaderUseCaseDefinition)
    // Each get() is resolved by the constructor's parameter type when this singleton is first
    // requested.
    single { ReadingProgressRepository(get(), get(), get()) }
    factory(definition = FactoryReadingProgressUseCaseDefinition)
    factory(definition = FactoryReadingSessionUseCaseDefinition)
    single { LocaleRepository() }
    factory(definition = FactoryBridgeServiceDefinition.instance)
    factory(definition = ScopedHolderServiceDefinition.instance)
    single { AppSettings(get()) }
    single { DictionaryUseCase(get(), get()) }
    viewModel(definition = SearchWordViewModelDefinition.instance)
}
