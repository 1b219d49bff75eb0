package velvitro.reader_kotlin.ui.commons.viewmodel

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.accessibility.AccessibilityManager
import android.widget.CheckedTextView
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.recyclerview.widget.RecyclerView
import app.domain.usecase.GetUserLists
import event.SingleEvent
import mr.SearchUseCase
import org.koin.java.KoinJavaComponent
import velvitro.reader_kotlin.ui.commons.models.UserListsDialogUi

/**
 * State of the add-to-list sheet: the patron's lists, each checked when it holds the title; a tap
 * on one tells it with its new check (onItemChecked), the create button asks for a new list. With
 * a screen reader on the sheet shows a close button.
 */
class CustomBottomListsDialogViewModel(
    private val getUserLists: GetUserLists,
    private val userListRepository: SearchUseCase
) : ViewModel() {

    sealed class ViewState {
        object Loading : ViewState()
        object Loaded : ViewState()
    }

    private val _viewState = MutableLiveData<ViewState>(ViewState.Loading)
    val viewState: LiveData<ViewState> = _viewState

    private val _onItemChecked = MutableLiveData<SingleEvent<UserListsDialogUi>>()
    val onItemChecked: LiveData<SingleEvent<UserListsDialogUi>> = _onItemChecked

    private val _onClickCreateNewList = MutableLiveData<SingleEvent<Boolean>>()
    val onClickCreateNewList: LiveData<SingleEvent<Boolean>> = _onClickCreateNewList

    val isAccessibilityActive: Boolean =
        (KoinJavaComponent.get<Context>(Context::class.java).getSystemService(Context.ACCESSIBILITY_SERVICE) as AccessibilityManager).isTouchExplorationEnabled

    val adapter = ListsAdapter { _onItemChecked.value = SingleEvent(it) }

    fun loadData(lists: List<UserListsDialogUi>) {
        adapter.lists = lists
        adapter.notifyDataSetChanged()
        _viewState.value = ViewState.Loaded
    }

    fun onClickCreateList() {
        _onClickCreateNewList.value = SingleEvent(true)
    }

    /** A row a list: its name, checked when it holds the title; a tap hands it on with the check turned. */
    class ListsAdapter(private val onTap: (UserListsDialogUi) -> Unit) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        var lists: List<UserListsDialogUi> = emptyList()

        override fun getItemCount() = lists.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = object : RecyclerView.ViewHolder(
            LayoutInflater.from(parent.context).inflate(android.R.layout.simple_list_item_multiple_choice, parent, false)
        ) {}

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val list = lists[position]
            (holder.itemView as CheckedTextView).apply { text = list.name; isChecked = list.isChecked }
            holder.itemView.setOnClickListener { onTap(list.copy(isChecked = !list.isChecked, position = position)) }
        }
    }
}
