/*
 * Builds an AccessibilityViewModel by resolving its single use case from the given Koin scope,
 * ignoring any call parameters.
 */
package app.di

import library.AccessibilityUseCase
import velvitro.reader_kotlin.ui.accessibility.AccessibilityViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal val AccessibilityViewModelFactory: (Scope, ParametersHolder) -> AccessibilityViewModel = { scope, _ ->
    AccessibilityViewModel(
        accessibilityUseCase = scope.get(AccessibilityUseCase::class)
    )
}
