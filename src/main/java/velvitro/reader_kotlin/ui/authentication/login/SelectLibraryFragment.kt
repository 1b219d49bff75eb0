/*
 * Lists either library names or login option names from the shared login view model, chosen by a
 * type passed in the fragment arguments. The names are read once from the current state when the
 * view is built, fed to a searchable adapter and filtered as the user types. Picking an entry
 * sends its index to the matching view model selector and pops the back stack, returning to the
 * previous screen.
 */
package velvitro.reader_kotlin.ui.authentication.login

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.databinding.SelectLibraryListBinding
import org.koin.androidx.viewmodel.ext.android.activityViewModel

class SelectLibraryFragment: Fragment() {
    companion object {
        enum class Type {
            LIBRARY, LOGIN_OPTIONS
        }

        fun newInstance(type: Type): SelectLibraryFragment {
            val selectLibraryFragment = SelectLibraryFragment()
            selectLibraryFragment.arguments = Bundle().apply {
                putSerializable("type", type)
            }
            return selectLibraryFragment
        }
    }

    private val viewModel: LoginViewModel by activityViewModel()
    private lateinit var binding: SelectLibraryListBinding
    private lateinit var adapter: SearchableListAdapter
    /**
     * Defaults to LIBRARY when the fragment has no arguments.
     */
    private var type: Type = Type.LIBRARY


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            type = it.getSerializable("type") as Type
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = SelectLibraryListBinding.inflate(layoutInflater)
        // This is a snapshot of the state at view creation, so later state changes do not refresh
        // the list.
        val librariesNames = if (type == Type.LIBRARY) {
            viewModel.state.value.libraries.map { library -> library.name }
        } else {
            viewModel.state.value.loginOptions.map { authType -> authType.name }
        }

        // The index is passed unchanged to the selector for the current type.
        adapter = SearchableListAdapter(librariesNames) { index ->
            if (type == Type.LIBRARY) {
                viewModel.selectLibrary(index)
            } else if (type == Type.LOGIN_OPTIONS) {
                viewModel.selectLoginOption(index)
            }
            // Closes this screen after either kind of selection.
            activity?.supportFragmentManager?.popBackStack()
        }
        binding.recyclerView.adapter = adapter
        binding.editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Every keystroke filters the list again using the whole current text.
                adapter.filter.filter(s)
            }

            override fun afterTextChanged(s: Editable?) {
            }
        })
        binding.toolbar.setNavigationOnClickListener { onNavigateUpClicked(it) }
        return binding.root
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }

    private fun onNavigateUpClicked(view: View) {
        activity?.supportFragmentManager?.popBackStack()
    }
}
