/*
 * Builds one single-choice row for each language code in the patron info and checks the one the
 * view model holds when the view is made. A click only reports the code to the view model; the app
 * restarts later, when the state carries a code other than the one read here.
 */
package velvitro.reader_kotlin.ui.settings.views

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckedTextView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.databinding.FragmentLanguageBinding
import app.dialog.BaseActivity
import app.dialog.BaseFragment
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import usecases.GetPatronInfo
import velvitro.reader_kotlin.ui.settings.viewmodels.LanguageViewModel
import java.util.Locale

/**
 * The languages the library offers, each named in itself; choosing another one stores it and,
 * once it is stored, restarts the app in it.
 */
class LanguageFragment : BaseFragment() {

    private lateinit var binding: FragmentLanguageBinding
    private val viewModel by viewModel<LanguageViewModel>()
    private val getPatronInfo: GetPatronInfo by inject()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentLanguageBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Read once: it marks the starting row and is the baseline the collector below compares
        // against.
        val selected = viewModel.uiState.value.selectedLanguageCode
        getPatronInfo().languages.forEach { code ->
            val row = layoutInflater.inflate(android.R.layout.simple_list_item_single_choice, binding.languageList, false) as CheckedTextView
            // Each name is written in its own language, with its first letter capitalized by that
            // language's rules, so "es" shows as "Español".
            row.text = Locale(code).let { it.getDisplayLanguage(it).replaceFirstChar { c -> c.titlecase(it) } }
            row.isChecked = code == selected
            row.setOnClickListener { viewModel.onLanguageSelected(code) }
            binding.languageList.addView(row)
        }
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // The host activity must be a BaseActivity. The state flow replays its value each
                // time collection resumes, so an unchanged code does nothing, and a change made
                // while stopped still restarts the app once the view starts again.
                viewModel.uiState.collect { if (it.selectedLanguageCode != selected) (requireActivity() as BaseActivity).restartWithLanguage(it.selectedLanguageCode) }
            }
        }
    }
}
