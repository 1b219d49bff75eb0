/*
 * Shows the RSS child records of a parent record passed in the launching intent, and returns the
 * tapped child to the caller as an activity result. onCreate binds the layout and subscribes to
 * the view model's state flow and to its LiveData for title, list and visibility. onPostCreate
 * then reads the extras and starts the first load. Further pages are requested only while the
 * parent's known total exceeds the items already shown.
 */
package velvitro.reader_kotlin.ui.records.view

import dialogs.showAlert
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import app.dialog.BaseActivity
import databinding.ActivityRecordRssDetailBinding
import es.velvitro.secdigilib.R
import mappers.mergeRecordRssWithParent
import velvitro.reader_kotlin.ui.commons.recordlistview.model.RecordAdapterModel
import velvitro.reader_kotlin.ui.records.viewModel.RecordRssDetailViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class RecordRssDetailActivity : BaseActivity() {

    private lateinit var binding: ActivityRecordRssDetailBinding
    private lateinit var rootView: View
    /**
     * Set only in readArguments, so the click and paging listeners depend on it having run first.
     */
    private lateinit var recordFather: RecordAdapterModel
    private var coverUrl = ""
    private val viewModel: RecordRssDetailViewModel by viewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityRecordRssDetailBinding.inflate(layoutInflater)
        setContentView(binding.root)
        rootView = binding.root
        // Collection pauses while the activity is below STARTED and resumes after, so updateUi
        // never runs on a stopped screen.
        lifecycleScope.launchWhenStarted {
            viewModel.viewState.collect {
                updateUi(it)
            }
        }
        lifecycleScope.launchWhenStarted {
            viewModel.title.observe(this@RecordRssDetailActivity) {
                binding.titleView.text = it
            }
        }
        lifecycleScope.launchWhenStarted {
            viewModel.records.observe(this@RecordRssDetailActivity) {
                binding.recordsView.setRecordItems(it)
            }
        }
        lifecycleScope.launchWhenStarted {
            viewModel.visibilityElements.observe(this@RecordRssDetailActivity) {
                binding.recordsView.visibility = it
            }
        }
        lifecycleScope.launchWhenStarted {
            viewModel.visibilityEmptyElements.observe(this@RecordRssDetailActivity) {
                binding.emptyState.root.visibility = it
            }
        }
        hideHomeButton()
        setupListeners()
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        // Runs after onCreate has registered every observer, so the first load's results reach the
        // views.
        readArguments(intent)
        super.onPostCreate(savedInstanceState)

    }

    private fun readArguments(intent: Intent) {
        intent.extras?.let {
            coverUrl = it.getString(ARG_RECORD_COVER, "")
            // Throws if the caller omitted ARG_RECORD, since the screen cannot work without a
            // parent.
            recordFather = it.getParcelable(ARG_RECORD)!!
            viewModel.loadData(recordFather.id, recordFather.format, recordFather.type)
        }
    }

    private fun setupListeners() {

        binding.recordsView.setOnItemClickResource { recordRssUI ->
            val recordRssParent = recordRssUI.mergeRecordRssWithParent(recordFather)
            // The merged record goes back under the same ARG_RECORD key, and the result is set
            // before finish so the caller receives it.
            Intent().apply {
                putExtra(ARG_RECORD, recordRssParent)
                setResult(RESULT_OK, this)
            }
            finish()
            overridePendingTransition(R.anim.slide_in_top, R.anim.slide_out_down)
        }
        // With totalRecords 50 and 20 items shown, the next page loads. With 50 of 50, or a null
        // total, nothing more is requested.
        binding.recordsView.setLoadNextPage { page, totalElements ->
            if (recordFather.totalRecords != null && recordFather.totalRecords!! > totalElements) {
                viewModel.loadData(recordFather.id, recordFather.format, recordFather.type, page, totalElements)
            }
        }
        binding.closeButton.setOnClickListener {
            finish()
            overridePendingTransition(R.anim.slide_in_top, R.anim.slide_out_down)
        }
    }

    private fun updateUi(uiState: RecordRssDetailViewModel.UiState) {
        when (uiState) {
            RecordRssDetailViewModel.UiState.Loading -> {
                binding.progressView.visibility = View.VISIBLE
            }
            is RecordRssDetailViewModel.UiState.Error -> {
                binding.progressView.visibility = View.GONE
                // An alert appears only for a non-empty message not yet marked as shown.
                if (!uiState.hasBeenShown && !uiState.message.isNullOrEmpty()) {
                    showAlert(uiState.message)
                }
            }
            else -> {}
        }
    }

    /**
     * The keys are shared with callers, both for the launching extras and for the returned result.
     */
    companion object {
        const val ARG_RECORD = "ARG_RECORD"
        const val ARG_RECORD_COVER = "ARG_RECORD_COVER"
    }
}
