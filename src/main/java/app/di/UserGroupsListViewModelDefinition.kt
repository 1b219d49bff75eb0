/*
 * Creates a UserGroupsListViewModel over the scope's UserRepository. The Invitations, More and
 * CareerPlan definitions resolve the same type, and the lookup uses no qualifier or parameters.
 */
package app.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import user.UserRepository
import velvitro.reader_kotlin.ui.usergroups.viewmodels.UserGroupsListViewModel

internal class UserGroupsListViewModelDefinition internal constructor() :
  Function2<Scope, ParametersHolder, UserGroupsListViewModel> {
  override fun invoke(scope: Scope, it: ParametersHolder): UserGroupsListViewModel =
    UserGroupsListViewModel(scope.get<UserRepository>(null, null))

  companion object {
    val instance = UserGroupsListViewModelDefinition()
  }
}
