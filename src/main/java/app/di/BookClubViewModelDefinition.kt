/*
 * Creates BookClubViewModel for Koin from seven dependencies, each resolved from the calling scope
 * by its inferred constructor parameter type.
 */
package app.di

import velvitro.reader_kotlin.ui.bookclub.viewmodels.BookClubViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

val BookClubViewModelDefinition: Scope.(ParametersHolder) -> BookClubViewModel = {
    BookClubViewModel(
        get(),
        get(),
        get(),
        get(),
        get(),
        get(),
        get(),
    )
}
