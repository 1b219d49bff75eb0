/*
 * Hosts the screen for creating or editing a user list: the launching intent's extras (resource
 * id, cover URL, optional existing list) are handed to EditUserListViewModel, and the form is
 * filled from the values it then exposes. Save and cancel clicks go back to the view model, which
 * answers through a viewState flow. updateUi turns each state into a progress-bar change, an error
 * dialog, or a result code followed by finish(). A separate listCover LiveData opens the cover
 * picker, and the chosen index is passed back to the view model.
 */
package velvitro.reader_kotlin.ui.lists.views

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import dialogs.showError
import analytics.Analytics
import app.dialog.BaseActivity
import databinding.EditUserListBinding
import extensions.bindChecked
import extensions.loadImage
import extensions.setVisibleIf
import extensions.setVisibleOrGoneIf
import es.velvitro.secdigilib.R
import velvitro.reader_kotlin.ui.lists.models.UserListItemUi
import velvitro.reader_kotlin.ui.lists.models.UserListsUi
import velvitro.reader_kotlin.ui.lists.viewmodels.EditUserListViewModel
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import utils.isTablet
import utils.setNavigationIconRes

class EditUserListActivity : BaseActivity() {

    private val viewModel: EditUserListViewModel by viewModel()

    private lateinit var binding: EditUserListBinding

    private fun setupObservers() {
        // Only emissions whose data is non-null open the picker; a null data value shows nothing.
        viewModel.listCover.observe(this, { r ->
            r.data?.let {
                val listCover = ArrayList<UserListItemUi>().apply { addAll(it) }

                SelectCoverDialogFragment.newInstance(listCover, viewModel.selectedCoverIdx).apply {
                    setOnCoverSelected {
                        viewModel.changeSelectedCover(it)
                        reapplyTitle()
                    }
                }.show(supportFragmentManager, SelectCoverDialogFragment::class.java.name)
            }
        })

        // The analytics event is sent only when the switch turns on, not when it turns off.
        binding.switchPublic.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                // The injected tracker is a lazy delegate declared inside the listener, so it is
                // resolved on each switch-on.
                val eventTracker: Analytics by inject()
                eventTracker.trackEvent("EVENT_MARK_AS_PUBLIC_LIST")
            }
        }
    }


    /**
     * Every ViewState branch except Saved hides the progress bar; Saved shows it while the save is
     * in flight.
     */
    fun updateUi(uiState: EditUserListViewModel.ViewState) {
        when (uiState) {
            EditUserListViewModel.ViewState.Error -> {
                binding.progressBar.visibility = View.GONE
                showError(this, R.string.REUSABLE_KEY_GENERIC_ERROR)
            }
            EditUserListViewModel.ViewState.ValidationError -> {
                binding.progressBar.visibility = View.GONE
                viewModel.changeUiState()
                showError(this, R.string.LISTS_ERROR_EMPTY_TITLE)
            }
            EditUserListViewModel.ViewState.Saved -> {
                binding.progressBar.visibility = View.VISIBLE
            }
            EditUserListViewModel.ViewState.Idle -> {
                binding.progressBar.visibility = View.GONE
            }
            is EditUserListViewModel.ViewState.Content -> {
                binding.progressBar.visibility = View.GONE
                val returnIntent = Intent()
                returnIntent.putExtra("key_arg_refresh_list", uiState.success)
                setResult(Activity.RESULT_OK, returnIntent)
                finish()
            }
            EditUserListViewModel.ViewState.Cancelled -> {
                setResult(Activity.RESULT_CANCELED)
                finish()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {

        // The theme is set before super.onCreate so the dialog theme is in place before any view
        // is built.
        if (isTablet(this)) {
            setFinishOnTouchOutside(false)
            setTheme(R.style.AppTheme_Dialog)
        }

        super.onCreate(savedInstanceState)

        binding = EditUserListBinding.inflate(layoutInflater)

        setupToolbar(binding.toolbar)
        setNavigationIconRes(R.drawable.i_close_24)

        // On tablets the screen is shown as a dialog-sized window
        if (isTablet(this)) {
            // On tablets the window takes 65% of the screen width, e.g. 1200 px becomes 780 px,
            // with height wrapping its content.
            val width = (resources.displayMetrics.widthPixels * 0.65).toInt()
            window.setLayout(width, WindowManager.LayoutParams.WRAP_CONTENT)
            binding.container.background = ContextCompat.getDrawable(this, R.drawable.background_rounded)
        }

        setContentView(binding.root)

        // launchWhenStarted suspends collection while the activity is below STARTED, so updateUi,
        // which may call finish(), runs only while the screen is visible.
        lifecycleScope.launchWhenStarted {
            viewModel.viewState.collect {
                updateUi(it)
            }
        }

        // Without a list extra the screen is titled as a new list; with one it is titled as an
        // edit.
        title = getString(if (intent.getParcelableExtra<UserListsUi>(KEY_ARG_EDIT_LIST) == null) R.string.LISTS_NEW_LIST else R.string.LISTS_EDIT)

        val resourceId = intent.getStringExtra(KEY_ARG_RESOURCE_ID)
        val coverUrl = intent.getStringExtra(KEY_ARG_COVER_URL)
        // A missing cover URL is passed on as an empty string.
        viewModel.loadData(resourceId, coverUrl.orEmpty(), intent.getParcelableExtra(KEY_ARG_EDIT_LIST))

        // The cover, name, description and visibility flags are read from the view model only
        // after loadData has been given the extras.
        binding.ivCover.loadImage(null, viewModel.coverUrl, null, null, null, null, null, null, null)
        binding.ivCover.setVisibleIf(viewModel.coverVisibility)

        binding.ivChangeCover.setOnClickListener {
            viewModel.onClickSelectCover()
        }
        binding.ivChangeCover.setVisibleIf(viewModel.changeCoverVisibility)
        binding.switchPublic.setVisibleOrGoneIf(viewModel.toggleListPublicVisibility.value == false, View.INVISIBLE)
        binding.tvPromptSwitchPublicList.setVisibleOrGoneIf(viewModel.toggleListPublicVisibility.value == false, View.INVISIBLE)
        binding.etName.setText(viewModel.listName)
        binding.etDescription.setText(viewModel.listDescription)
        binding.switchPublic.bindChecked(viewModel.mutableListPublic)
        binding.btnSave.setOnClickListener {
            // The current text and switch state are sent at click time; a rejected form comes back
            // as ValidationError.
            viewModel.onClickSaveList(binding.etName.text.toString(), binding.etDescription.text.toString(),
                binding.switchPublic.isChecked)
        }
        binding.btnCancel.setOnClickListener {
            viewModel.onClickCancel()
        }

        binding.switchPublic.setVisibleOrGoneIf(viewModel.toggleListPublicVisibility.value == false, View.INVISIBLE)
        binding.tvPromptSwitchPublicList.setVisibleOrGoneIf(viewModel.toggleListPublicVisibility.value == false, View.INVISIBLE)

        setupObservers()



    }

    companion object {

        private const val KEY_ARG_RESOURCE_ID = "key_arg_resource_id"
        private const val KEY_ARG_COVER_URL = "key_arg_cover_url"
        private const val KEY_ARG_EDIT_LIST = "key_arg_edit_list"

        /**
         * Every argument is optional; leaving out list opens the screen in new-list mode.
         */
        fun createIntent(context: Context, resourceId: String? = null, coverUrl: String? = null, list: UserListsUi? = null): Intent {
            val intent = Intent(context, EditUserListActivity::class.java)
            intent.putExtra(KEY_ARG_RESOURCE_ID, resourceId)
            intent.putExtra(KEY_ARG_COVER_URL, coverUrl)
            intent.putExtra(KEY_ARG_EDIT_LIST, list)
            return intent
        }
    }
}
