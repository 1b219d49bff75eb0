package velvitro.reader_kotlin.ui.custom.viewmodel

import androidx.lifecycle.ViewModel

/** View model of the custom alerts; it holds no state of its own. */
class CustomAlertViewModel : ViewModel()
