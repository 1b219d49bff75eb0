/*
 * Builds a DrawerViewModel from six dependencies resolved out of the Koin scope, plus one flag
 * read from the boolean resource showIntroductionOnMenu.
 */
package app.di

import app.config2.LibraryRepository
import es.velvitro.secdigilib.R
import velvitro.reader_kotlin.ui.main.drawer.DrawerViewModel
import org.koin.android.ext.koin.androidApplication
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import usecases.GetLibraries
import usecases.GetPatronInfo
import ralvorio.WebCookieManager

/**
 * The flag comes from the application's base context resources at build time, so it takes the
 * value for the configuration active then.
 */
internal fun Scope.DrawerViewModelDefinition(params: ParametersHolder): DrawerViewModel =
    DrawerViewModel(
        get(),
        get<LibraryRepository>(),
        get<GetPatronInfo>(),
        get<WebCookieManager>(),
        get<GetLibraries>(),
        get(),
        androidApplication().baseContext.resources.getBoolean(R.bool.showIntroductionOnMenu)
    )
