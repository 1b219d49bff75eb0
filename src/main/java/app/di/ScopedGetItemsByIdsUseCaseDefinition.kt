package app.di

import app.favorites.usecases.GetItemsByIdsUseCase
import org.koin.core.definition.Definition
import app.config2.FavoritesRepository

/**
 * GetItemsByIdsUseCase reads from FavoritesRepository, not from VelvitroRepository.
 */
internal val ScopedGetItemsByIdsUseCaseDefinition: Definition<GetItemsByIdsUseCase> = { GetItemsByIdsUseCase(get<FavoritesRepository>()) }
