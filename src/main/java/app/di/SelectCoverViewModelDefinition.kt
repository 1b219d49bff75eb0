/*
 * Koin definition for SelectCoverViewModel, whose single argument is resolved by inferred type.
 */
package app.di

import velvitro.reader_kotlin.ui.lists.viewmodels.SelectCoverViewModel
import org.koin.core.definition.Definition

internal val SelectCoverViewModelDefinition: Definition<SelectCoverViewModel> = { SelectCoverViewModel(get()) }
