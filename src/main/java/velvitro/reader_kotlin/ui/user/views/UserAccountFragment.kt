/*
 * Shows and edits the patron's account, sharing UserAccountViewModel and MainViewModel with the
 * activity. onCreateView fills the name and photo from UserSettings, observes the view model's
 * one-shot events, collects its flows and then calls loadAccount, which fills the menu through
 * items. Menu taps go through onItemClick, matched on the Item ids, to navigation, dialogs or
 * view-model calls. Results come back as events that refresh the photo or name, show an error or
 * end the session through MainViewModel.
 */
package velvitro.reader_kotlin.ui.user.views

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.view.isVisible
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import app.account.AccountMenuItem
import app.account.AccountMenuItemKind
import app.data.UserSettings
import app.databinding.DialogEditProfileBinding
import app.databinding.FragmentUserAccountBinding
import app.databinding.ItemAccountMenuBinding
import dialogs.showError
import es.velvitro.secdigilib.R
import kotlinx.coroutines.launch
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.toRequestBody
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import velvitro.reader_kotlin.ui.changePass.view.ChangePassActivity
import velvitro.reader_kotlin.ui.main.MainViewModel
import velvitro.reader_kotlin.ui.user.viewmodels.UserAccountViewModel

/**
 * The patron's account: photo, name and the account menu. Tapping the photo changes it (with an
 * image the system's picker gives) or removes it. Change password opens its screen. Log out ends
 * the session through the main screen, as does deleting the account once the patron confirms it.
 */
class UserAccountFragment : Fragment() {

    /**
     * Entries of the account menu. Ids 5 and 7 are left to the menu's two dividers.
     */
    enum class Item(val id: Int) {
        /**
         * onItemClick compares AccountMenuItem.id with these numbers, so a menu item only acts on
         * tap when its id is one of them.
         */
        EDIT_PROFILE(1),
        CHANGE_PASS(2),
        VIRTUAL_CARD(3),
        USER_GROUPS(4),
        INVITATIONS(6),
        DELETE_ACCOUNT(8),
        LOGOUT(9),
        DEVICES(10)
    }

    private lateinit var binding: FragmentUserAccountBinding

    /**
     * Scoped to the activity, so the account state and its pending events outlive this fragment's
     * view.
     */
    private val userAccountViewModel: UserAccountViewModel by sharedViewModel()

    /**
     * Its userLogout ends the session both for Log out and after a deleted account.
     */
    private val mainViewModel: MainViewModel by sharedViewModel()

    private val userSettings: UserSettings by inject()

    /**
     * Registered as a field initializer, so it runs while the fragment is created, as the activity
     * result API requires.
     */
    private val pickPicture = registerForActivityResult(ActivityResultContracts.GetContent()) { uri ->
        val resolver = requireContext().contentResolver
        // A cancelled pick gives a null uri and an unopenable stream gives null; either way
        // nothing is sent. Otherwise the whole image is read into memory.
        val bytes = uri?.let { resolver.openInputStream(it)?.use { input -> input.readBytes() } } ?: return@registerForActivityResult
        // The media type comes from the content resolver; an unknown type leaves the body with no
        // content type.
        val body = bytes.toRequestBody(resolver.getType(uri)?.toMediaTypeOrNull())
        // Sent as the multipart field "pic" with the file name "picture".
        userAccountViewModel.changePicture(MultipartBody.Part.createFormData("pic", "picture", body))
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentUserAccountBinding.inflate(inflater, container, false)
        // The stored info's name is preferred; a missing or empty one falls back to the user name.
        binding.tvUserName.text = userSettings.getUserInfo()?.name?.ifEmpty { null } ?: userSettings.getUserName()
        binding.userPhotoView.refreshPhoto()
        binding.userPhotoView.setOnClickListener { showPhotoOptions() }
        // Each event's content is read once through getContentIfNotHandled; only true refreshes
        // the photo.
        userAccountViewModel.loadUserPhoto.observe(viewLifecycleOwner) {
            if (it.getContentIfNotHandled() == true) binding.userPhotoView.refreshPhoto()
        }
        userAccountViewModel.userDataSaved.observe(viewLifecycleOwner) {
            when (it.getContentIfNotHandled()) {
                // The label is set from the name now stored in UserSettings, not from the text
                // typed in the form.
                true -> binding.tvUserName.text = userSettings.getUserInfo()?.name
                false -> showError(requireContext(), R.string.REUSABLE_KEY_GENERIC_ERROR)
                // A null content means there is nothing to do.
                null -> {}
            }
        }
        userAccountViewModel.accountDeleted.observe(viewLifecycleOwner) {
            when (it.getContentIfNotHandled()) {
                true -> mainViewModel.userLogout()
                false -> showError(requireContext(), R.string.REUSABLE_KEY_GENERIC_ERROR)
                null -> {}
            }
        }
        userAccountViewModel.autoAcceptHoldsFailed.observe(viewLifecycleOwner) {
            if (it.getContentIfNotHandled() == true) {
                // A failed change puts the switch back to the view model's autoAcceptHolds value,
                // undoing the flip the tap made.
                binding.swAutoAcceptHolds.isChecked = userAccountViewModel.autoAcceptHolds.value
                showError(requireContext(), R.string.REUSABLE_KEY_GENERIC_ERROR)
            }
        }
        // Shown only when there is a configuration and its showHolds is true.
        binding.swAutoAcceptHolds.isVisible = userSettings.getConfiguration()?.showHolds == true
        // A click listener rather than a checked-change one, so setting isChecked from the flow or
        // the failure handler does not call setAutoAcceptHolds again.
        binding.swAutoAcceptHolds.setOnClickListener { userAccountViewModel.setAutoAcceptHolds(binding.swAutoAcceptHolds.isChecked) }
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Launched in its own child coroutine because the collect on the next line
                // suspends for as long as the view is started.
                launch { userAccountViewModel.autoAcceptHolds.collect { binding.swAutoAcceptHolds.isChecked = it } }
                userAccountViewModel.items.collect { showItems(it) }
            }
        }
        // Called on each view creation; show_group is false when the argument or the arguments
        // bundle is missing.
        userAccountViewModel.loadAccount(arguments?.getBoolean("show_group") ?: false)
        return binding.root
    }

    private fun showItems(items: List<AccountMenuItem>) {
        // The whole menu is rebuilt on each emission of items.
        binding.itemsContainer.removeAllViews()
        items.forEach { item ->
            if (item.kind == AccountMenuItemKind.Divider) {
                // A divider is a full-width view whose height is the display density truncated to
                // whole pixels, so at a density of 2.75 it is 2 pixels high.
                binding.itemsContainer.addView(
                    View(requireContext()).apply { setBackgroundColor(0x1F000000) },
                    LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, resources.displayMetrics.density.toInt())
                )
            } else {
                val row = ItemAccountMenuBinding.inflate(layoutInflater, binding.itemsContainer, true)
                row.ivIcon.setImageResource(item.iconRes)
                row.tvTitle.setText(item.titleRes)
                row.root.setOnClickListener { onItemClick(item) }
            }
        }
    }

    private fun onItemClick(item: AccountMenuItem) {
        // Any id not matched below does nothing.
        when (item.id) {
            Item.USER_GROUPS.id -> findNavController().navigate(R.id.userGroupsFragment)
            Item.INVITATIONS.id -> findNavController().navigate(R.id.invitationsFragment)
            Item.DEVICES.id -> findNavController().navigate(R.id.deactivateFragment)
            Item.CHANGE_PASS.id -> startActivity(Intent(requireContext(), ChangePassActivity::class.java))
            Item.EDIT_PROFILE.id -> showEditProfile()
            // The card shows the name as it is on screen, with the view model's card number on the
            // next line.
            Item.VIRTUAL_CARD.id -> AlertDialog.Builder(requireContext())
                .setTitle(R.string.USER_VIRTUAL_CARD)
                .setMessage(binding.tvUserName.text.toString() + "\n" + userAccountViewModel.getCardNumber())
                .setPositiveButton(R.string.REUSABLE_KEY_ACCEPT, null)
                .show()
            // The account is only deleted after the patron confirms; the outcome arrives through
            // accountDeleted.
            Item.DELETE_ACCOUNT.id -> AlertDialog.Builder(requireContext())
                .setMessage(R.string.USER_DELETE_ACCOUNT_CONFIRM)
                .setPositiveButton(R.string.USER_DELETE_ACCOUNT) { _, _ -> userAccountViewModel.deleteAccount() }
                .setNegativeButton(R.string.REUSABLE_KEY_CANCEL, null)
                .show()
            Item.LOGOUT.id -> mainViewModel.userLogout()
        }
    }

    private fun showPhotoOptions() {
        // Dismissing the dialog without a button does nothing.
        AlertDialog.Builder(requireContext())
            .setPositiveButton(R.string.USER_PHOTO_CHANGE) { _, _ -> pickPicture.launch("image/*") }
            .setNegativeButton(R.string.USER_PHOTO_REMOVE) { _, _ -> userAccountViewModel.deletePicture() }
            .show()
    }

    /** The patron's name and email, saved on the server with Save. */
    private fun showEditProfile() {
        // Inflated with no parent, because setView attaches it to the dialog.
        val form = DialogEditProfileBinding.inflate(layoutInflater)
        // With no stored user info, both fields start empty.
        userSettings.getUserInfo()?.let {
            form.etName.setText(it.name)
            form.etEmail.setText(it.email)
        }
        AlertDialog.Builder(requireContext())
            .setTitle(R.string.USER_EDIT_DATA)
            .setView(form.root)
            .setPositiveButton(R.string.USER_SAVE_DATA) { _, _ ->
                userAccountViewModel.saveUserData(form.etName.text.toString(), form.etEmail.text.toString())
            }
            .setNegativeButton(R.string.REUSABLE_KEY_CANCEL, null)
            .show()
    }
}
