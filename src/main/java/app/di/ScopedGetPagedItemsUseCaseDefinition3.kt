package app.di

import org.koin.core.definition.Definition
import app.feed.usecases.GetPagedItemsUseCase
import app.config2.VelvitroRepository

/**
 * Each run builds GetPagedItemsUseCase over the container's VelvitroRepository instance.
 */
internal val ScopedGetPagedItemsUseCaseDefinition3: Definition<GetPagedItemsUseCase> = { GetPagedItemsUseCase(get<VelvitroRepository>()) }
