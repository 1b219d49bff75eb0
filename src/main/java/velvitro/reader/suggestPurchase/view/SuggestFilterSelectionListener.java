package velvitro.reader.suggestPurchase.view;

import app.search.filter.FilterContract;
import velvitro.reader.search.model.dao.SearchFilterValue;

/**
 * Chooses (or leaves) the value tapped in the filter panel and returns the panel to its facets.
 */
public class SuggestFilterSelectionListener implements FilterContract.ValueSelectionListener {

    private final SuggestFilterFragment fragment;

    public SuggestFilterSelectionListener(SuggestFilterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFilterValueSelected(SearchFilterValue value) {
        fragment.presenter.onFilterValueSelected(value);
        fragment.handleBackPressed();
    }
}
