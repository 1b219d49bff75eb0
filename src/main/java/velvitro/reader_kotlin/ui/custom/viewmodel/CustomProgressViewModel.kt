package velvitro.reader_kotlin.ui.custom.viewmodel

import androidx.lifecycle.ViewModel

/** View model of the progress dialog; it holds no state of its own. */
class CustomProgressViewModel : ViewModel()
