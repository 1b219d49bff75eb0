package velvitro.reader_kotlin.ui.help.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.CoroutineDispatcher
import velvitro.reader_kotlin.ui.commons.viewmodel.ScopedViewModel
import usecases.GetPatronInfo

class HelpViewModel(
        uiDispatcher: CoroutineDispatcher,
        val getConfiguration: GetPatronInfo
) : ScopedViewModel(uiDispatcher) {
    private val _helpUrl = MutableLiveData<String>()

    val helpUrl:LiveData<String>
        get() = _helpUrl

     fun getUrlHelp(){
         // Sets the value directly, so this must be called on the main thread.
         _helpUrl.value = getConfiguration().helpUrlApps
     }
}
