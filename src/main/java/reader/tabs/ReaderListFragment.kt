package reader.tabs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.fragment.app.Fragment
import style.ReaderStyle

/**
 * A tab of the reader's side panel: a list of rows, each a text and what a tap on it does, taken
 * from the reader (listener) each time the list shows.
 */
abstract class ReaderListFragment : Fragment() {

    private var style: ReaderStyle? = null
    private var list: LinearLayout? = null

    /** The rows of the list, for the reader given. */
    protected abstract fun rows(listener: ReaderStyle): List<Pair<String, () -> Unit>>

    fun setListener(listener: ReaderStyle?) {
        style = listener
        render()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ScrollView(requireContext()).apply {
            list = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
            addView(list)
        }

    override fun onResume() {
        super.onResume()
        render()
    }

    protected fun render() {
        val list = list ?: return
        list.removeAllViews()
        rows(style ?: return).forEach { (text, action) ->
            list.addView(TextView(requireContext()).apply {
                this.text = text
                setPadding(24, 16, 24, 16)
                setOnClickListener { action() }
            })
        }
    }
}
