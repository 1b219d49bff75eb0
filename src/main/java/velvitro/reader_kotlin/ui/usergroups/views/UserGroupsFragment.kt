/*
 * Lists the patron's user groups under the user name, drawing both lists again each time
 * UserGroupsViewModel.groups emits while the view is started. The name is read once, from
 * UserGroupsListViewModel, when the view is made. Each list goes through showGroups, which hides
 * its heading when the list is empty. A null groups value, before the load or after a failure,
 * therefore shows only the name.
 */
package velvitro.reader_kotlin.ui.usergroups.views

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.databinding.FragmentUserGroupsBinding
import app.databinding.ItemAccountMenuBinding
import app.usergroup.model.UserGroup
import es.velvitro.secdigilib.R
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import velvitro.reader_kotlin.ui.usergroups.viewmodels.UserGroupsListViewModel
import velvitro.reader_kotlin.ui.usergroups.viewmodels.UserGroupsViewModel

/**
 * The patron's user groups, from the account menu: those the patron owns, then those the patron
 * belongs to; a heading shows only over a list that has groups.
 */
class UserGroupsFragment : Fragment() {

    private lateinit var binding: FragmentUserGroupsBinding

    private val userGroupsViewModel: UserGroupsViewModel by viewModel()

    private val userGroupsListViewModel: UserGroupsListViewModel by viewModel()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentUserGroupsBinding.inflate(inflater, container, false)
        binding.tvUserName.text = userGroupsListViewModel.getUserName()
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                userGroupsViewModel.groups.collect { groups ->
                    showGroups(binding.tvOwnedTitle, binding.ownedContainer, groups?.ownedGroups.orEmpty())
                    showGroups(binding.tvBelongedTitle, binding.belongedContainer, groups?.belongedGroups.orEmpty())
                }
            }
        }
        return binding.root
    }

    private fun showGroups(title: TextView, container: LinearLayout, groups: List<UserGroup>) {
        // With no groups the heading hides, and the container stays empty after removeAllViews.
        title.isVisible = groups.isNotEmpty()
        // Clearing first keeps rows from piling up when groups emits again.
        container.removeAllViews()
        groups.forEach { group ->
            val row = ItemAccountMenuBinding.inflate(layoutInflater, container, true)
            row.ivIcon.setImageResource(R.drawable.i_user_group_24)
            row.tvTitle.text = group.name
        }
    }
}
