package velvitro.reader.suggestPurchase.view;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;

import app.search.filter.FilterValueAdapter;

import es.velvitro.secdigilib.R;

import velvitro.reader.suggestPurchase.presenter.SuggestPresenter;

import velvitro.reader.search.view.searchResult.SearchResultView;

import app.databinding.FragmentSuggestFilterBinding;

import app.dialog.BaseFragment;

import locator.ServiceLocator;

import app.data.UserSettings;

import layoutmanager.WrapLinearLayoutManager;

import alert.MessageDialogBuilder;

/**
 * Filter panel that shares the screen's presenter. filtersChanged is reset on each view creation
 * and set once filters are applied or cleared without the dialog.
 */
public class SuggestFilterFragment extends BaseFragment
        implements SuggestPurchaseCallbacks.ResultsCallback, SearchResultView.Callbacks, TextWatcher {

    SuggestPresenter presenter;
    private SuggestPurchaseCallbacks listener;

    private boolean filtersChanged = false;
    private final UserSettings settings = ServiceLocator.lazy(UserSettings.class).getValue();
    private FragmentSuggestFilterBinding binding;

    public static SuggestFilterFragment newInstance() {
        return new SuggestFilterFragment();
    }

    private static void noOp(View ignored) {
        // no op
    }

    /**
     * Marks the filters as changed, so a later back press does not ask to clear them.
     */
    private void onApplyClicked(View click) {
        filtersChanged = true;
        presenter.refresh();
    }

    private void setProgressVisible(boolean visible) {
        binding.progressView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * A ticked box turns the confirmation off for later clears.
     */
    private void onDeleteConfirmed(CheckBox box, DialogInterface dialog, int which) {
        if (box.isChecked()) {
            settings.setShowClearFiltersDialog(false);
        }

        filtersChanged = false;
        presenter.getFilterAdapter().clearFilters();
        presenter.refresh();
    }

    private void setupResultList() {
        if (isAdded()) {
            binding.filterList.setLayoutManager(new WrapLinearLayoutManager(getContext()));
            binding.filterList.setAdapter(presenter.getFilterAdapter());
            binding.filterList.setItemAnimator(new DefaultItemAnimator());
        }
    }

    private void showDeleteDialog() {
        setToolbarTitle(getString(R.string.STRING_SEARCH_FILTERS_TITLE));

        MessageDialogBuilder alertDialog = new MessageDialogBuilder(getContext());
        LayoutInflater inflater = LayoutInflater.from(getContext());
        View layout = inflater.inflate(R.layout.checkbox_search, null);
        CheckBox checkbox = layout.findViewById(zendesk.chat.R.id.checkbox);
        alertDialog.setView(layout);
        alertDialog.setMessage(getString(R.string.FILTERS_DELETE_FILTERS));

        alertDialog.setPositiveButton(R.string.REUSABLE_KEY_ACCEPT,
                (dialog, which) -> onDeleteConfirmed(checkbox, dialog, which));

        alertDialog.setNegativeButton(R.string.REUSABLE_KEY_CANCEL, null);
        alertDialog.show();
    }

    private void showFilterList() {
        binding.filterListLayout.setVisibility(View.VISIBLE);
        binding.resultsLayout.setVisibility(View.GONE);
        setToolbarTitle(listener.getTitle());
    }

    private void requestClearFilters() {
        // Asks first only when the presenter is set, reset() returns true and the setting allows
        // it. Otherwise it clears at once.
        if (presenter != null && presenter.getFilterAdapter().reset()) {
            if (settings.isShowClearFiltersDialog()) {
                showDeleteDialog();
                return;
            }

        }

        filtersChanged = true;
        presenter.getFilterAdapter().clearFilters();
        presenter.refresh();
    }

    //region //////////////////////////////////// Fragment lifecycle ////////////////////////////////////
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // listener stays null unless getParentFragment() implements SuggestPurchaseCallbacks. showFilterList
        // requires it.
        if (getParentFragment() instanceof SuggestPurchaseCallbacks) {
            listener = (SuggestPurchaseCallbacks) getParentFragment();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Phones drop the host's menu items while filters show. Tablets keep them, since the panel
        // sits in a drawer.
        if (!utils.StringUtils.isTablet()) {
            menu.clear();
        }
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentSuggestFilterBinding.inflate(inflater, container, false);

        filtersChanged = false;

        // On tablets the button does nothing. Apply exists only on phones.
        if (utils.StringUtils.isTablet()) {
            binding.noOpButton.setOnClickListener(v -> noOp(v));
        } else {
            binding.applyButton.setOnClickListener(v -> onApplyClicked(v));
        }

        return binding.getRoot();
    }

    @Override
    public void setFiltersLoading(boolean loading) {
        if (isAdded() && !utils.StringUtils.isTablet()) {
            binding.progressView.post(() -> setProgressVisible(loading));
        }
    }
    //endregion

    void setPresenter(SuggestPresenter presenter) {
        // Must be called before the view is created, because setupResultList reads the presenter's
        // filter adapter.
        this.presenter = presenter;
        this.presenter.attachView(this);
    }


    @Override
    public void showResults(String title, RecyclerView.Adapter adapter, int count) {
        binding.filterListLayout.setVisibility(View.GONE);
        binding.resultsLayout.setVisibility(View.VISIBLE);
        setToolbarTitle(title);

        // Clearing fires afterTextChanged, which filters the adapter still set from before.
        binding.searchEdit.setText("");
        binding.resultList.setLayoutManager(new WrapLinearLayoutManager(getContext()));
        binding.resultList.setAdapter(adapter);
        binding.resultList.setItemAnimator(new DefaultItemAnimator());

        // Only FilterValueAdapter gets a selection listener. afterTextChanged casts without
        // checking, so typing needs a FilterValueAdapter set here.
        if (adapter instanceof FilterValueAdapter) {
            ((FilterValueAdapter) adapter)
                    .setSelectionListener(new SuggestFilterSelectionListener(this));
        }
    }

    @Override
    public void onTextChanged(CharSequence input, int start, int before, int count) {}

    @Override
    public void afterTextChanged(Editable edit) {
        if (binding.resultList.getAdapter() != null) {
            ((FilterValueAdapter) binding.resultList.getAdapter()).filterByText(binding.searchEdit.getText().toString());
        }
    }

    @Override
    public void onLoadingStateChanged(boolean loading) {
        setFiltersLoading(loading);
    }

    @Override
    public void onResultsReady(String title, FilterValueAdapter adapter) {
        showResults(title, adapter, 0);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupResultList();
        binding.searchEdit.addTextChangedListener(this);
    }

    /**
     * From results, back returns to the filter list. On phones with nothing applied, it asks to
     * clear the filters. Otherwise the host handles it.
     */
    public boolean handleBackPressed() {
        if (isAdded() && binding.resultsLayout.getVisibility() == View.VISIBLE) {
            showFilterList();
            return true;
        } else if (!utils.StringUtils.isTablet() && !filtersChanged) {
            requestClearFilters();
            return true;
        } else
            return  false;

    }
}
