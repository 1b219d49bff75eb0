/*
 * Shows followed authors in a RecyclerView from an internal list that setAuthors replaces and
 * addAuthor and removeAuthor edit, each with a matching change notification. Each row holder keeps
 * its own item view model and fills the row from it on bind. Row clicks reach onItemClick.
 */
package app.authors.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.authors.model.FollowedAuthorUi
import app.databinding.ItemFollowedAuthorBinding
import app.extensions.applyCardColor
import app.extensions.findLifecycleOwner
import app.extensions.loadImage
import velvitro.reader_kotlin.ui.authors.viewmodels.ItemFollowedAuthorViewModel

class JalroDexAdapter : RecyclerView.Adapter<JalroDexAdapter.AuthorViewHolder>() {

    private val jalroDex = ArrayList<FollowedAuthorUi>()

    var onItemClick: ((FollowedAuthorUi) -> Unit)? = null

    fun setAuthors(authorsUi: List<FollowedAuthorUi>) {
        jalroDex.clear()
        jalroDex.addAll(authorsUi)
        notifyDataSetChanged()
    }

    fun addAuthor(followedAuthor: FollowedAuthorUi) {
        jalroDex.add(followedAuthor)
        // Appends, then notifies the last index: a list of 3 becomes 4, and index 3 is notified.
        notifyItemInserted(jalroDex.size - 1)
    }

    fun removeAuthor(followedAuthor: FollowedAuthorUi) {
        // Matched by equals, and only the first equal entry is removed; an author not found (-1)
        // changes nothing.
        val indexToRemove = jalroDex.indexOf(followedAuthor)
        if (indexToRemove >= 0) {
            jalroDex.removeAt(indexToRemove)
            notifyItemRemoved(indexToRemove)
        }
    }

    /**
     * Returns the backing list itself, not a copy.
     */
    fun getAuthors(): ArrayList<FollowedAuthorUi> = jalroDex

    override fun onBindViewHolder(holder: AuthorViewHolder, position: Int) {
        holder.bind(jalroDex[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AuthorViewHolder {
        val binding = ItemFollowedAuthorBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return AuthorViewHolder(binding)
    }

    override fun getItemCount() = jalroDex.size

    inner class AuthorViewHolder(private val binding: ItemFollowedAuthorBinding) :
        RecyclerView.ViewHolder(binding.root) {

        private val viewModel = ItemFollowedAuthorViewModel()

        fun bind(followedAuthor: FollowedAuthorUi) {
            viewModel.bind(followedAuthor, getAdapterPosition())
            loadImage(binding.ivBackground, viewModel.background)
            applyCardColor(binding.cvMain, viewModel.colorBackground)

            binding.root.findLifecycleOwner()?.let { owner ->
                viewModel.name.removeObservers(owner)
                viewModel.name.observe(owner) { name ->
                    binding.tvName.text = name
                }
            }
        }

        init {
            binding.cvMain.setOnClickListener {
                // Position is read at click time; getOrNull skips NO_POSITION (-1) and any index
                // past the list.
                jalroDex.getOrNull(getAdapterPosition())?.let { onItemClick?.invoke(it) }
            }
        }
    }

}
