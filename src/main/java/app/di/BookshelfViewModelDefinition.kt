/*
 * Builds a BookshelfViewModel for Koin. The lambda ignores call-time parameters and fills every
 * constructor argument from the resolving scope except isDeleteEnabled. That flag is read from a
 * boolean app resource through the Android application's base context, so it comes from resource
 * configuration rather than from an injected binding.
 */
package app.di

import velvitro.reader_kotlin.ui.bookshelf.viewmodels.BookshelfViewModel
import org.koin.android.ext.koin.androidApplication
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import es.velvitro.secdigilib.R

internal object BookshelfViewModelDefinition {
    /**
     * Each s.get() resolves by the parameter's declared type. Every one of those types must
     * already be registered in a reachable scope, or Koin fails when it resolves the view model.
     */
    val instance: (Scope, ParametersHolder) -> BookshelfViewModel = { s, _ ->
        BookshelfViewModel(
            appConfig = s.get(),
            getLocale = s.get(),
            observeRecordsByFilterUseCase = s.get(),
            observeRecordsUseCase = s.get(),
            getPatronInfo = s.get(),
            recordSearchUseCase = s.get(),
            userRecords = s.get(),
            bookmarkUseCase = s.get(),
            getRecordUseCase = s.get(),
            noteUseCase = s.get(),
            highlightUseCase = s.get(),
            recordCountUseCase = s.get(),
            observeRecordUseCase = s.get(),
            itemByIdFlowUseCase = s.get(),
            recordFlagUseCase = s.get(),
            tagUseCase = s.get(),
            observeRecordFlagUseCase = s.get(),
            shelfRepository = s.get(),
            isDeleteEnabled = s.androidApplication().baseContext.resources.getBoolean(R.bool.isDeleteEnabled),
            playerStrategy = s.get(),
            readerSettings = s.get(),
            pagedItemsUseCase = s.get(),
            observeUpdates = s.get(),
        )
    }
}
