package app.di

import favorites.FavoritesUseCase
import org.koin.core.definition.Definition
import app.config2.VelvitroRepository
import repositories.PreferencesRepository

/**
 * Preferences and Velvitro repositories must both be registered, or resolution fails.
 */
internal val ScopedFavoritesUseCaseDefinition3: Definition<FavoritesUseCase> = { FavoritesUseCase(get<PreferencesRepository>(), get<VelvitroRepository>()) }
