/*
 * Shows a record's descendant items in a vertical list with dividers and forwards each tap to the
 * parent screen. onAttach takes the parent fragment as the RecordContainerView. onCreateView
 * inflates the list and gets the adapter from a RecordPresenter built on that container.
 * showFascicleList then fills the adapter and attaches it, so it can only be called after
 * onCreateView. Both selection callbacks open the chosen physical level through the container with
 * the tapped key.
 */
package recorddetail;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import es.velvitro.secdigilib.R;

import io.AvailabilityInfo;

import java.util.List;

import app.dialog.BaseFragment;

import presenter.RecordPresenter;

import adapters.DescendantsAdapter;
import adapters.PhysicalItemListener;

import compat.ContextDrawables;

public class FascicleListFragment extends BaseFragment implements PhysicalItemListener {
    /**
     * Each onCreateView replaces it.
     */
    private DescendantsAdapter adapter;
    /**
     * Null when the parent fragment does not implement RecordContainerView; the selection
     * callbacks need it set.
     */
    private RecordContainerView container;

    RecyclerView recyclerView;

    @Override
    public void onDescendantSelected(String key) {
        container.openPhysicalLevel(key);
    }

    @Override
    public void onNumberSelected(String key) {
        container.openPhysicalLevel(key);
    }

    public static FascicleListFragment newInstance() {

        Bundle arguments = new Bundle();

        FascicleListFragment fragment = new FascicleListFragment();
        fragment.setArguments(arguments);

        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (getParentFragment() instanceof RecordContainerView){
            container = (RecordContainerView) getParentFragment();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    public void showFascicleList(List<AvailabilityInfo.Descendant> fascicles) {
        adapter.setDescendants(fascicles);
        recyclerView.setVisibility(View.VISIBLE);
        // The layout manager and adapter are attached here rather than in onCreateView, so the
        // list stays empty until data is handed in.
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(context, DividerItemDecoration.VERTICAL);
        dividerItemDecoration.setDrawable(ContextDrawables.getDrawable(context, R.drawable.line_divider));
        recyclerView.addItemDecoration(dividerItemDecoration);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Empties the menu so this screen shows no option items; Android calls this because
        // onCreateView calls setHasOptionsMenu(true).
        if (menu != null) {
            menu.clear();
        }
    }
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_fascicle_and_descendient, container, false);
        recyclerView = view.findViewById(R.id.recyclePhysical);

        // this.container is the host contract set in onAttach, not the ViewGroup parameter of the
        // same name. This fragment is passed in as the adapter's PhysicalItemListener.
        adapter = new RecordPresenter(this.container, getContext()).getDescendantsAdapter(this);
        setToolbarTitle(getString(R.string.PHYSICAL_LOWER_LEVEL_TITLE));
        setHasOptionsMenu(true);
        return view;
    }
}
