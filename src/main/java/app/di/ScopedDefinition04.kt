package app.di

import app.favorites.usecases.GetItemsByIdsUseCase
import org.koin.core.definition.Definition
import app.config2.FavoritesRepository

/**
 * GetItemsByIdsUseCase reads from FavoritesRepository, not from VelvitroRepository.
 */
internal val ScopedDefinition04: Definition<GetItemsByIdsUseCase> = { GetItemsByIdsUseCase(get<FavoritesRepository>()) }
