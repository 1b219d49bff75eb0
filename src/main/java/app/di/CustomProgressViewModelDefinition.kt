package app.di

import velvitro.reader_kotlin.ui.custom.viewmodel.CustomProgressViewModel

internal object CustomProgressViewModelDefinition {
    /**
     * Has no dependencies, so both lambda arguments are ignored and nothing is looked up.
     */
    val instance: (pz.a_2, mz.a_2) -> CustomProgressViewModel = { _, _ ->
        CustomProgressViewModel()
    }
}
