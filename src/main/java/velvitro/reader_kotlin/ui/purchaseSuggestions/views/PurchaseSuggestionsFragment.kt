/*
 * Draws the suggestions from PurchaseSuggestionsViewModel's state by inflating one row per
 * suggestion into a container, rebuilt on each emission. Each time the view reaches STARTED, it
 * reloads from the server before collecting, so coming back from the add-suggestion activity shows
 * the current list. The filter dialog reads the current selections through isStatusSelected and
 * returns new ones through onFiltersChanged. That filters the list already fetched again without a
 * server call.
 */
package velvitro.reader_kotlin.ui.purchaseSuggestions.views

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import app.databinding.FragmentPurchaseSuggestionsBinding
import app.databinding.ItemPurchaseSuggestionBinding
import app.model.PurchaseStatus
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import velvitro.reader_kotlin.ui.purchaseSuggestions.viewmodels.ItemPurchaseSuggestionViewModel
import velvitro.reader_kotlin.ui.purchaseSuggestions.viewmodels.PurchaseSuggestionsViewModel
import velvitro.reader.suggestPurchase.view.AddSuggestPurchaseActivity

/**
 * The purchase suggestions screen: the patron's suggestions of the statuses selected in the
 * filter dialog, each with its dates and a delete button; a suggestion the library bought opens
 * its title; "suggest a title" opens the search for a title to suggest.
 */
class PurchaseSuggestionsFragment : Fragment(), FilterDialogFragment.FilterListener {

    private lateinit var binding: FragmentPurchaseSuggestionsBinding

    private val purchaseSuggestionsViewModel: PurchaseSuggestionsViewModel by viewModel()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentPurchaseSuggestionsBinding.inflate(inflater, container, false)
        binding.btnFilter.setOnClickListener {
            // The dialog reports back to this fragment through the FilterListener methods below.
            FilterDialogFragment().apply { setListener(this@PurchaseSuggestionsFragment) }.show(childFragmentManager, null)
        }
        binding.btnSuggest.setOnClickListener { startActivity(Intent(requireContext(), AddSuggestPurchaseActivity::class.java)) }
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Called before collect on every STARTED entry, so a reload happens on each start,
                // not only the first.
                purchaseSuggestionsViewModel.loadSuggestions()
                purchaseSuggestionsViewModel.state.collect { showState(it) }
            }
        }
        return binding.root
    }

    override fun isStatusSelected(status: PurchaseStatus): Boolean = purchaseSuggestionsViewModel.isStatusSelected(status)

    override fun onFiltersChanged(statusSelections: HashMap<PurchaseStatus, Boolean>) {
        purchaseSuggestionsViewModel.filter(statusSelections)
    }

    private fun showState(state: PurchaseSuggestionsViewModel.State) {
        // The message is shown as is. Before any deletion or failed load it is "", which leaves
        // the text empty.
        binding.tvMessage.text = state.message
        binding.suggestionsContainer.removeAllViews()
        state.suggestions.forEach { suggestion ->
            val row = ItemPurchaseSuggestionBinding.inflate(layoutInflater, binding.suggestionsContainer, true)
            // A fresh item view model per row only formats the suggestion's fields; their values
            // are read once while the row is built.
            val item = ItemPurchaseSuggestionViewModel().apply { bind(suggestion) }
            row.tvTitle.text = item.title.value
            row.tvAuthor.text = item.author.value
            row.status.setStatus(suggestion.status.name)
            row.tvRequestDate.text = item.requestDate.value
            row.tvResponseDate.text = item.responseDate.value
            // Deletion reloads the list and sets the message, so the next emission rebuilds every
            // row.
            row.btnDelete.setOnClickListener { purchaseSuggestionsViewModel.delete(suggestion) }
            // Only suggestions that carry a record get a row click, which navigates with that
            // record's id.
            suggestion.record?.let { record ->
                row.root.setOnClickListener {
                    findNavController().navigate(PurchaseSuggestionsFragmentDirections.actionToRecordNavGraph(record.recordId))
                }
            }
        }
    }
}
