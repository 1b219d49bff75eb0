package velvitro.reader_kotlin.ui.user.views

import androidx.fragment.app.Fragment

class UserAccountFragment : Fragment() {

    /**
     * Entries of the account menu. Ids 5 and 7 are left to the menu's two dividers.
     */
    enum class Item(val id: Int) {
        EDIT_PROFILE(1),
        CHANGE_PASS(2),
        VIRTUAL_CARD(3),
        USER_GROUPS(4),
        INVITATIONS(6),
        DELETE_ACCOUNT(8),
        LOGOUT(9)
    }
}
