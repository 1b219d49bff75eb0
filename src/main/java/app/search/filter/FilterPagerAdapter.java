/*
 * Pages a ViewPager2 through filter groups, with an extra first page listing values when the
 * supplied value adapter has items. The adapter stores the groups, the value adapter and the
 * selection handler in static fields, which the nested page fragments read. As a result, the most
 * recently constructed adapter decides what every page shows. Each fragment gets only its position
 * in its arguments and maps it to a group index. It shows that group's values in show-all mode and
 * forwards a tapped value, with its group, to the selection handler.
 */
package app.search.filter;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import layoutmanager.WrapLinearLayoutManager;

import es.velvitro.secdigilib.R;

import java.util.ArrayList;
import java.util.List;

import velvitro.reader.search.model.dao.SearchFilter;
import velvitro.reader.search.model.dao.SearchFilterValue;

import adapters.FilterAdapter;
import compat.ContextDrawables;
import locator.ServiceLocator;
import analytics.Analytics;

public class FilterPagerAdapter extends FragmentStateAdapter {
    static FilterAdapter valueAdapter;
    static List<SearchFilter> filters = new ArrayList<>();
    static FilterContract selectionHandler;
    private static boolean hasFilterValues;
    private String firstTitle;

    public FilterPagerAdapter(FragmentManager fragmentManager, Lifecycle lifecycle, List<SearchFilter> filters, FilterAdapter valueAdapter, String firstTitle, FilterContract selectionHandler) {
        super(fragmentManager, lifecycle);
        FilterPagerAdapter.filters = filters;

        // Decided once here. With a null or empty value adapter there is no values page, and
        // positions map directly onto filters; for example, 5 groups give 5 pages instead of 6.
        hasFilterValues = valueAdapter != null && valueAdapter.getItemCount() > 0;

        if (hasFilterValues) {
            this.firstTitle = firstTitle;
        }

        FilterPagerAdapter.valueAdapter = valueAdapter;
        FilterPagerAdapter.selectionHandler = selectionHandler;
    }

    @Override
    public Fragment createFragment(int position) {
        Fragment fragment = new FilterPageFragment();
        Bundle args = new Bundle();
        // Only the position is stored, so a recreated fragment rebuilds its content from the
        // static fields.
        args.putInt("searchFilter", position);
        fragment.setArguments(args);
        return fragment;
    }

    public CharSequence getPageTitle(int position) {
        if (hasFilterValues) {
            // With the values page, position 0 takes firstTitle and position 3 takes the name of
            // filters[2].
            return position == 0 ? firstTitle : filters.get(position - 1).getName();
        } else {
            return filters.get(position).getName();
        }
    }

    @Override
    public int getItemCount() {
        return hasFilterValues ? filters.size() + 1 : filters.size();
    }

    public static class FilterPageFragment extends Fragment implements FilterContract.ValueSelectionListener {

        // With the selected-values page first, the filter pages are shifted by one
        private int getPageIndex() {
            int index = getArguments() != null ? getArguments().getInt("searchFilter") : 0;

            if (!hasFilterValues) {
                return index;
            } else {
                // Positions 0 and 1 both yield group 0. Page 0 shows the value adapter, so it
                // never reaches a group through this index when building its view.
                return index != 0 ? index - 1 : 0;
            }
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            return inflater.inflate(R.layout.search_recycle_view_pager, container, false);
        }

        @Override
        public void onFilterValueSelected(SearchFilterValue value) {
            selectionHandler.selectFilterValue(filters.get(getPageIndex()), value);

            Analytics analytics = ServiceLocator.get(Analytics.class);
            // FilterValueAdapter sets isFormat on values it binds as format rows, and that flag
            // picks the analytics event here.
            if (value.isFormat()) {
                analytics.trackEvent("EVENT_SEARCH_BY_FORMAT_FILTER");
            } else {
                analytics.trackEvent("EVENT_SEARCH_BY_FILTER");
            }
        }

        @Override
        public void onViewCreated(View view, Bundle savedInstanceState) {
            RecyclerView recyclerView = view.findViewById(R.id.recycleSearch);
            recyclerView.setLayoutManager(new WrapLinearLayoutManager(requireContext()));
            recyclerView.setItemAnimator(new DefaultItemAnimator());
            int pageIndex = getArguments() != null ? getArguments().getInt("searchFilter") : 0;

            // The values page reuses the shared value adapter and adds a line divider. Group pages
            // each get a fresh adapter.
            if (hasFilterValues && pageIndex == 0) {
                recyclerView.setLayoutManager(new WrapLinearLayoutManager(requireContext()));
                recyclerView.setAdapter(valueAdapter);
                recyclerView.setItemAnimator(new DefaultItemAnimator());
                DividerItemDecoration divider = new DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL);
                divider.setDrawable(ContextDrawables.getDrawable(requireContext(), R.drawable.line_divider));
                recyclerView.addItemDecoration(divider);
            } else if (filters.size() > 0) {
                // baseValues is null here. Show-all mode keeps binding from reaching isSelected,
                // which iterates that list, and makes every value of the group visible.
                FilterValueAdapter adapter = new FilterValueAdapter(filters.get(getPageIndex()), null, this);
                adapter.setShowAll(true);
                recyclerView.setAdapter(adapter);
            }
        }
    }
}
