package velvitro.reader_kotlin.ui.usergroups.viewmodels

import androidx.lifecycle.ViewModel
import user.UserRepository

/**
 * The heading of the user-groups lists: whose groups they are.
 */
class UserGroupsListViewModel(private val userRepository: UserRepository) : ViewModel() {

    fun getUserName(): String = userRepository.getUserName()
}
