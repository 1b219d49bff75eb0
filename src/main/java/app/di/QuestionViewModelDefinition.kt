/*
 * Builds a QuestionViewModel for Koin from a single dependency resolved in the calling scope.
 */
package app.di

import kotlin.jvm.functions.Function2
import velvitro.reader_kotlin.ui.onboarding.viewmodel.QuestionViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

@Suppress("ClassName")
internal object QuestionViewModelDefinition : Function2<Scope, ParametersHolder, QuestionViewModel> {
    /**
     * The dependency is looked up by the type of the view model's only constructor parameter.
     */
    override fun invoke(scope: Scope, parameterHolder: ParametersHolder): QuestionViewModel =
        QuestionViewModel(
            scope.get(),
        )
}
