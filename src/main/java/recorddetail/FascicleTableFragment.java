/*
 * Shows a record's fascicles as a table grouped by each row's group value, and opens a physical
 * level when a number is tapped. onAttach takes the parent fragment as the RecordContainerView.
 * onCreateView builds the adapter through a RecordPresenter on that container. showFascicleTable,
 * which must come after onCreateView, folds the flat rows into FilterGroups before handing them to
 * the adapter. Only onNumberSelected acts on a tap; onDescendantSelected has an empty body.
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
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.search.result.FilterGroup;

import es.velvitro.secdigilib.R;

import io.AvailabilityInfo;

import java.util.ArrayList;
import java.util.List;

import app.dialog.BaseFragment;

import presenter.RecordPresenter;

import adapters.FasciclesYearAdapter;
import adapters.PhysicalItemListener;

public class FascicleTableFragment extends BaseFragment implements PhysicalItemListener {
    /**
     * Each instance has its own adapter; each onCreateView replaces it.
     */
    private FasciclesYearAdapter adapter;
    /**
     * Null when the parent fragment does not implement RecordContainerView; onNumberSelected needs
     * it set.
     */
    private RecordContainerView container;

    RecyclerView recyclerView;

    @Override
    public void onDescendantSelected(String key) {

    }
    /**
     * Folds runs of consecutive rows that share a group into one FilterGroup of key/label options.
     * It does not sort, so a group that shows up again later starts a new entry: groups A, A, B, A
     * give three entries, A with two options, B with one and A with one. The list must hold at
     * least one row, because the first group name is read before the loop.
     */
    private List<FilterGroup> groupFascicles(List<AvailabilityInfo.FascicleRow> allFascicles) {
        List<FilterGroup> fascicleList = new ArrayList<>();
        List<FilterGroup.FilterOption> fascicleOptions = new ArrayList<>();
        FilterGroup fascicle = new FilterGroup();
        fascicle.setName(allFascicles.get(0).getGroup());
        for (AvailabilityInfo.FascicleRow item : allFascicles) {

            if (item.getGroup().equals(fascicle.getName())) {

                fascicleOptions.add(new FilterGroup.FilterOption(
                        item.getKey(),
                        item.getLabel()
                ));
            } else {
                // The group changed: the finished group is stored, then a new group and option
                // list are started with this row as their first option.
                fascicle.setOptions(fascicleOptions);
                fascicleList.add(fascicle);
                fascicleOptions = new ArrayList<>();

                fascicle = new FilterGroup();
                fascicle.setName(item.getGroup());
                fascicleOptions.add(new FilterGroup.FilterOption(
                        item.getKey(),
                        item.getLabel()
                ));
            }
        }
        // Inside the loop a group is only stored when the next one begins, so the last group is
        // stored here.
        fascicle.setOptions(fascicleOptions);
        fascicleList.add(fascicle);
        return fascicleList;
    }


    @Override
    public void onNumberSelected(String key) {
        container.openPhysicalLevel(key);
    }

    public static FascicleTableFragment newInstance() {

        Bundle arguments = new Bundle();

        FascicleTableFragment fragment = new FascicleTableFragment();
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

    public void showFascicleTable(List<AvailabilityInfo.FascicleRow> fascicles) {
        adapter.setYears(groupFascicles(fascicles));
        recyclerView.setVisibility(View.VISIBLE);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
        // With nested scrolling off, the list does not pass its scroll events on to a
        // nested-scrolling parent.
        recyclerView.setNestedScrollingEnabled(false);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Empties the menu so no option items appear here; setHasOptionsMenu(true) in onCreateView
        // makes Android call this.
        if (menu != null) {
            menu.clear();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_fascicle_and_descendient, container, false);
        recyclerView = view.findViewById(R.id.recyclePhysical);

        // this.container is the RecordContainerView from onAttach, not the ViewGroup parameter of
        // the same name.
        adapter = new RecordPresenter(this.container, getContext()).getFasciclesYearAdapter(this);
        setToolbarTitle(getString(R.string.PHYSICAL_FASCICLES_TABLE_TITLE));
        setHasOptionsMenu(true);
        return view;
    }
}
