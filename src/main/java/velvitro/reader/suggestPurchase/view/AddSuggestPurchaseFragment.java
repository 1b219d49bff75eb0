package velvitro.reader.suggestPurchase.view;

import android.content.Intent;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.flexbox.FlexboxLayoutManager;

import es.velvitro.secdigilib.R;

import velvitro.reader.suggestPurchase.presenter.SuggestPresenter;

import velvitro.reader.record.model.dao.Record;
import velvitro.reader.search.model.dao.SearchFilterValue;
import velvitro.reader.utils.widgets.NotTouchableLoadingView;
import velvitro.reader.utils.widgets.SearchTextView;
import velvitro.reader.utils.widgets.recyclerview.PaginationRecyclerView;

import app.common.TextFormatter;

import analytics.Analytics;

import locator.ServiceLocator;

import app.dialog.BackHandler;

import app.dialog.NestedFragmentHost;

import velvitro.reader.record.view.RecordOpener;

import layoutmanager.SpanLayoutManager;

import layoutmanager.CommentItemAnimator;

import app.dialog.BaseFragment;

import compat.ContextDrawables;

/**
 * Suggest-purchase search screen. It owns the SuggestPresenter and shares it with the filter
 * fragment. That fragment opens in the drawer on tablets and in the secondary frame on phones.
 */
public class AddSuggestPurchaseFragment extends BaseFragment
        implements BackHandler, SuggestPurchaseCallbacks, SearchTextView.Listener {

    private MenuItem searchItem;
    SearchTextView searchText;
    PaginationRecyclerView resultList;
    TextView countText;
    RecyclerView facetsList;
    NotTouchableLoadingView loadingView;
    private MenuItem hideSearchItem;
    View notFoundView;
    private FrameLayout mainFrame;
    private SpanLayoutManager layoutManager;
    private Menu menu;

    private SuggestPresenter presenter;

    private final Analytics analytics = ServiceLocator.get(Analytics.class);

    private SuggestFilterFragment filterFragment;

    /**
     * A non-empty collection extra takes precedence, and then query and filter are ignored. With
     * extras present, query may be null. With no extras at all, an empty search runs.
     */
    private void applySearchParameters(Intent intent) {
        if (intent.getExtras() != null) {
            String collection = intent.getStringExtra("extra_intent_search_parameters_collections");
            String query = intent.getStringExtra("extra_intent_search_parameters_search_word");
            SearchFilterValue filter = intent.getParcelableExtra(
                    "extra_intent_search_parameters_search_filter_value");
            if (collection == null || collection.isEmpty()) {
                this.presenter.search(query, filter);
            } else {
                this.presenter.searchCollection(intent.getStringExtra(
                        "extra_intent_search_parameters_collections"));
            }
        } else {
            this.presenter.search("");
        }
    }

    private void setCount(int count) {
        countText.setText(String.valueOf(count));
    }

    /**
     * The count button only tracks the event and closes the activity.
     */
    private void onSuggestButtonClick(View click) {
        analytics.trackEvent("EVENT_OPL_SUGGESTIONS_BUTTON");
        this.requireActivity().finish();
    }

    private void setLoadingVisible(boolean visible) {
        loadingView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    private void updateSearchBar(boolean isCentered) {
        if (isCentered) {
            searchText.setSearchEditText("");
        } else {
            searchText.setVisibility(View.VISIBLE);
        }
    }

    private void hideSearchBar(boolean isCentered) {
        if (isCentered) {
            searchText.setVisibility(View.GONE);
        }
    }

    /**
     * With isCentered true, the bar is cleared, slid up by its own height and then set GONE, and
     * the search action shows. With false, it is made VISIBLE first so the slide back to 0 is
     * seen.
     */
    private void toggleSearchBar(boolean isCentered) {
        hideSearchItem.setVisible(!isCentered);
        searchItem.setVisible(isCentered);
        searchText
                .animate()
                .withStartAction(() -> updateSearchBar(isCentered))
                .withEndAction(() -> hideSearchBar(isCentered))
                .translationY(isCentered ? -searchText.getHeight() : 0)
                .start();
    }

    private void openFilters() {
        analytics.trackEvent("EVENT_OPL_FILTERS_BAR");
        if (utils.StringUtils.isTablet()) {
            ((AddSuggestPurchaseActivity) activity).showFilters(filterFragment);
        } else {
            showSecondaryFragment(filterFragment, SuggestFilterFragment.class.getName());
        }
    }

    /**
     * Posted so that searchText has been laid out and getHeight() is not 0. By the time it runs,
     * onCreateOptionsMenu must have set searchItem and hideSearchItem.
     */
    private void scheduleSearchBar(boolean isCentered) {
        searchText.post(() -> toggleSearchBar(isCentered));
    }
    
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Cleared first so that repeated calls do not stack duplicate items.
        menu.clear();
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.add_suggest_purchase, menu);
        // Each icon is mutated before tinting, so the filter does not change a drawable shared
        // with other users of the same resource.
        for (int i = 0; i < menu.size(); i++) {
            menu.getItem(i).getIcon().mutate().setColorFilter(ContextDrawables.getColor(activity, R.color.color_113),
                    PorterDuff.Mode.SRC_IN);
        }
        this.menu = menu;
        hideSearchItem = this.menu.findItem(R.id.action_hide_search);
        searchItem = this.menu.findItem(R.id.action_search);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_main_item, container, false);

        mainFrame = view.findViewById(R.id.main_framelayout);
        // This layout is mainFrame's only child. setSecondaryFragmentVisible relies on it being
        // child 0.
        View mainLayout = LayoutInflater.from(activity)
                .inflate(R.layout.fragment_add_suggest_purchase_layout, null, false);
        mainFrame.addView(mainLayout);
        setHasOptionsMenu(true);

        facetsList = view.findViewById(R.id.facets_list);
        searchText = view.findViewById(R.id.search_suggest_record);
        resultList = view.findViewById(R.id.search_result_suggest_list);
        countText = view.findViewById(R.id.suggest_count_value);
        loadingView = view.findViewById(R.id.reloading_filter_view);
        notFoundView = view.findViewById(R.id.container_search_not_found);
        view.findViewById(R.id.container_suggest_count)
                .setOnClickListener(v -> onSuggestButtonClick(v));

        setToolbarTitle(getString(R.string.CONTENT_SUGGESTIONS_TITLE));
        setToolbarColor(ContextDrawables.getColor(getContext(), R.color.color_113));
        setHasOptionsMenu(true);
        TextFormatter.setCloseIcon(activity, R.drawable.i_close_24_suggest);

        searchText.setSearchText(this);

        // A new view creates a new presenter and filter fragment, and they are wired together
        // here.
        presenter = new SuggestPresenter(this);
        filterFragment = SuggestFilterFragment.newInstance();
        filterFragment.setPresenter(presenter);


        // Two result columns on tablets, one on phones.
        layoutManager = new SpanLayoutManager(getContext(), utils.StringUtils.isTablet() ? 2 : 1);

        // Starts with the bar hidden and the search action shown.
        scheduleSearchBar(true);

        // Must run after the presenter is created, because it starts the first search.
        applySearchParameters(activity.getIntent());

        return view;
    }

    /**
     * True only when this fragment and the fragment found in secondary_framelayout both pass isAdded().
     */
    protected boolean hasSecondaryFragment() {
        return isAdded()
                && getChildFragmentManager().findFragmentById(R.id.secondary_framelayout) != null
                && getChildFragmentManager().findFragmentById(R.id.secondary_framelayout).isAdded();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        if (itemId == R.id.action_hide_search) {
            scheduleSearchBar(true);
        } else if (itemId == R.id.action_search) {
            analytics.trackEvent("EVENT_OPL_SEARCH");
            scheduleSearchBar(false);
        } else if (itemId == R.id.action_add_suggest_purchase_filter) {
            openFilters();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void updateCount(int count) {
        // Posted, so the text is set on the main thread whichever thread calls this.
        countText.post(() -> setCount(count));
    }

    //region ///////////////////////////////////// Secondary fragment stuff ///////////////////////////////////
    protected void showSecondaryFragment(Fragment fragment, String tag) {
        // The first secondary fragment hides the main content. Further ones instead hide the
        // current secondary's view from accessibility services, so only the newest is read.
        if (!hasSecondaryFragment()) {
            setSecondaryFragmentVisible(true);
        } else {
            getChildFragmentManager().findFragmentById(R.id.secondary_framelayout)
                    .getView()
                    .setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS);
        }

        // If isAdded() is false nothing is added, though the visibility change above has already
        // happened.
        if (!this.isAdded()) return;

        FragmentTransaction trans = getChildFragmentManager().beginTransaction();
        trans.setCustomAnimations(
                R.anim.slide_in_right,
                R.anim.slide_out_right,
                R.anim.slide_in_right,
                R.anim.slide_out_right);

        trans.add(R.id.secondary_framelayout, fragment, tag)
                .addToBackStack(tag)
                .commitAllowingStateLoss();

        getChildFragmentManager().executePendingTransactions();
    }

    protected void setSecondaryFragmentVisible(boolean visible) {
        if (mainFrame != null){
            // Child 0 is the main layout. While secondary content shows, it and its descendants
            // are hidden from accessibility services.
            mainFrame.getChildAt(0).setImportantForAccessibility(visible ? View.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS : View.IMPORTANT_FOR_ACCESSIBILITY_YES);
            mainFrame.setVisibility(visible ? View.GONE : View.VISIBLE);
        }

        // The toolbar is restored only when returning to the main content.
        if (!visible) {
            restoreToolbar();
        }
    }

    /**
     * Sets the text and searches as if the user had submitted it.
     */
    void setSearchQuery(String query) {
        searchText.setSearchEditText(query);
        onSearch(query);
    }

    /**
     * Back order is the deepest non-host fragment's BackHandler, then its own stack when it holds
     * more than one entry, then this fragment's stack. Afterwards the main content returns if
     * nothing is left. Returns whether back was consumed.
     */
    public boolean closeSecondaryFragments() {
        boolean handled = false;

        if (hasSecondaryFragment()) {
            Fragment trailingFragment = getChildFragmentManager().findFragmentById(R.id.secondary_framelayout);
            // Starts one level below the fragment in this fragment's frame.
            Fragment currentFragment = trailingFragment.getChildFragmentManager().findFragmentById(R.id.secondary_framelayout);

            // Walk down to the innermost fragment that is not itself hosting nested fragments
            while (currentFragment instanceof NestedFragmentHost) {
                trailingFragment = currentFragment;
                currentFragment = currentFragment.getChildFragmentManager().findFragmentById(R.id.secondary_framelayout);
            }

            if (trailingFragment instanceof BackHandler) {
                handled = ((BackHandler) trailingFragment).handleBackPressed();
            }

            if (!handled && trailingFragment.getChildFragmentManager().getFragments().size() > 1) {
                handled = trailingFragment.getChildFragmentManager().popBackStackImmediate();
            }

            if (!handled) {
                handled = getChildFragmentManager().popBackStackImmediate();
                // Re-read after popping, so the check below sees what remains.
                trailingFragment = getChildFragmentManager().findFragmentById(R.id.secondary_framelayout);
            }

            if (trailingFragment == null || !trailingFragment.isAdded()) {
                setSecondaryFragmentVisible(false);
            } else {
                trailingFragment.onHiddenChanged(false);
            }
        } else {
            // With no secondary fragment, visibility follows whether getBackStackEntryCount() is above 0.
            setSecondaryFragmentVisible(getChildFragmentManager().getBackStackEntryCount() > 0);
        }

        return handled;
    }
    //endregion

    @Override
    public String getTitle() {
        return super.getTitle();
    }

    @Override
    public boolean handleBackPressed() {
        // The filter fragment gets the first chance. If it declines, the secondary stack is
        // closed.
        if (filterFragment != null && filterFragment.isAdded()) {
            boolean filterHandled = filterFragment.handleBackPressed();

            if (!filterHandled) {
                return closeSecondaryFragments();
            }

            return filterHandled;
        } else
            return closeSecondaryFragments();
    }

    @Override
    public void onSearch(String query) {
        presenter.updateQuery(query);
        // Running a search always hides the bar again.
        scheduleSearchBar(true);
    }

    @Override
    public void onBackPressed() {
        handleBackPressed();
    }

    @Override
    public void openRecord(Record record) {
        new RecordOpener(requireContext(), record, false).open();
    }

    @Override
    public void setLoading(boolean loading) {
        // Phones only. On tablets neither the loading view nor the filter progress is touched.
        if (isAdded() && !utils.StringUtils.isTablet()) {
            loadingView.post(() -> setLoadingVisible(loading));

            filterFragment.setFiltersLoading(loading);
        }
    }

    @Override
    public void refreshResults() {
        // Set up only once, so repeated refreshes do not stack divider decorations.
        if (resultList.getAdapter() == null) {
            this.resultList.setLayoutManager(this.layoutManager);
            this.resultList.setAdapter(presenter.getResultsAdapter());
            this.resultList.setItemAnimator(new CommentItemAnimator());
            DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(this.activity,
                    DividerItemDecoration.VERTICAL);
            dividerItemDecoration.setDrawable(ContextDrawables.getDrawable(this.activity, R.drawable.line_divider_suggest));
            this.resultList.addItemDecoration(dividerItemDecoration);
            // Tablets use two columns, so they also get vertical separators.
            if (utils.StringUtils.isTablet()) {
                DividerItemDecoration hDividerItemDecoration = new DividerItemDecoration(this.activity,
                        DividerItemDecoration.HORIZONTAL);
                hDividerItemDecoration.setDrawable(ContextDrawables.getDrawable(
                        this.activity, R.drawable.line_divider_suggest));
                this.resultList.addItemDecoration(hDividerItemDecoration);
            }
        }

        // The facets list is rebuilt on every refresh.
        FlexboxLayoutManager facetsListLayoutManager = new FlexboxLayoutManager(this.activity);
        facetsListLayoutManager.setFlexDirection(0);
        facetsListLayoutManager.setJustifyContent(0);

        this.facetsList.setLayoutManager(facetsListLayoutManager);
        this.facetsList.setAdapter(presenter.getFacetsAdapter());
        this.facetsList.setItemAnimator(new DefaultItemAnimator());
        this.facetsList.setNestedScrollingEnabled(false);

        // Shown only when the results adapter's getItemCount() returns 0.
        this.notFoundView
                .setVisibility(presenter.getResultsAdapter().getItemCount() == 0 ? View.VISIBLE : View.GONE);

        // The menu may not be made yet when the first results arrive. The filter action is enabled
        // only when there are results.
        if (menu != null && menu.findItem(R.id.action_add_suggest_purchase_filter) != null) {
            menu.findItem(R.id.action_add_suggest_purchase_filter)
                    .setEnabled(presenter.getResultsAdapter().getItemCount() > 0);
        }
    }

}
