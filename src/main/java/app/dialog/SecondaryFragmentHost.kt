/*
 * A base fragment that shows a subclass-provided view in its main container and stacks secondary
 * fragments into secondary_framelayout through the parent fragment manager. The first secondary
 * fragment hides the main content from view and from accessibility. Each later one hides the
 * previous secondary's view from accessibility only. Every secondary is added with a tag and put
 * on the back stack, and the transaction is executed at once. While a secondary is shown,
 * hidden-state changes and menu items are forwarded to it.
 */
package app.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import app.databinding.SecondaryHostBinding
import es.velvitro.secdigilib.R
import velvitro.reader.record.view.RecordFragment
import registration.ViewRegistration

abstract class SecondaryFragmentHost : BaseFragment() {

    private lateinit var mainBinding: SecondaryHostBinding
    private lateinit var disconnectionView: View
    private var rootView: View? = null

    /**
     * True only while this host is added and the fragment in secondary_framelayout, found through
     * parentFragmentManager, is also added.
     */
    protected open val isSecondaryShown: Boolean
        get() = isAdded && parentFragmentManager.findFragmentById(R.id.secondary_framelayout)
            ?.isAdded ?: false

    open fun showRecord(recordId: String, registerView: ViewRegistration, byUser: Boolean) {
        val recordFragment =
            RecordFragment.newInstance(null, recordId, registerView.value, false, byUser)

        // The tag is the class name plus the id; recordId "42" gives the RecordFragment class name
        // followed by 42, and it also names the back stack entry.
        showSecondaryFragment(recordFragment, recordFragment::class.java.name + recordId)
    }

    protected open fun showSecondaryFragment(
        fragment: androidx.fragment.app.Fragment?,
        tag: String?
    ) {
        // The first secondary hides the main content; later ones stay layered on top, so the
        // previous one is only hidden from accessibility.
        if (!isSecondaryShown) {
            setMainContentHidden(true)
        } else {
            parentFragmentManager
                .findFragmentById(R.id.secondary_framelayout)!!
                .requireView().importantForAccessibility =
                View.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS

        }

        // add rather than replace keeps earlier secondaries underneath; a null fragment throws
        // here.
        parentFragmentManager
            .beginTransaction()
            .setCustomAnimations(
                R.anim.slide_in_right, R.anim.slide_out_right,
                R.anim.slide_in_right, R.anim.slide_out_right,
            )
            .add(R.id.secondary_framelayout, fragment!!, tag)
            .addToBackStack(tag)
            .commit()

        // Running the transaction now makes isSecondaryShown true as soon as this method returns.
        parentFragmentManager.executePendingTransactions()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The binding is inflated only once; the content of the view before is replaced by the new
        // one each time the view is created.
        if (rootView == null) {
            // The root is kept across view recreations, so mainBinding is inflated only the first
            // time.
            mainBinding = SecondaryHostBinding.inflate(inflater, container, false)
            rootView = mainBinding.root
        }

        disconnectionView = LayoutInflater.from(requireContext())
            .inflate(R.layout.view_disconnection, container, false)
        // Clearing the container first leaves exactly one child, which setMainContentHidden reads
        // with getChildAt(0).
        mainBinding.mainContainer.removeAllViews()
        mainBinding.mainContainer.addView(createDisconnectionView())

        return mainBinding.root
    }

    protected open fun setMainContentHidden(hiddenView: Boolean) {
        // Hiding makes the child's subtree invisible to accessibility and the container gone;
        // showing reverses both and then reapplies the title.
        mainBinding.mainContainer.getChildAt(0)
            .importantForAccessibility =
            if (hiddenView) View.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS else View.IMPORTANT_FOR_ACCESSIBILITY_YES

        mainBinding.mainContainer.isVisible = !hiddenView

        if (!hiddenView) {
            reapplyTitle()
        }
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Only a reveal (hidden false) is forwarded, and only when a secondary is shown.
        if (!hidden && isSecondaryShown) {
            parentFragmentManager.findFragmentById(R.id.secondary_framelayout)!!
                .onHiddenChanged(hidden)
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // While a secondary is shown, it handles the item and true is returned whatever its
        // result.
        return if (isSecondaryShown) {
            parentFragmentManager
                .findFragmentById(R.id.secondary_framelayout)!!
                .onOptionsItemSelected(item)
                .let { true }
        } else {
            super.onOptionsItemSelected(item)
        }
    }

    /**
     * Called on every onCreateView; the returned view becomes the only child of the main
     * container.
     */
    protected abstract fun createDisconnectionView(): View

}
