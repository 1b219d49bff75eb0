package velvitro.reader.suggestPurchase.presenter;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import app.dialog.BaseFragment;
import app.library.model.PurchaseSuggestionResponse;
import app.library.model.SearchResultResponse;
import app.library.model.SearchSearchFilterResponse;
import app.library.model.ValueResponse;
import app.search.filter.FilterContract;
import app.search.filter.FilterValueAdapter;
import locator.ServiceLocator;
import network.ServiceFactory;
import records.Record;
import rx.Scheduler;
import rx.Single;
import rx.schedulers.Schedulers;
import settings.LibrarySettings;
import velvitro.reader.search.model.dao.SearchFilter;
import velvitro.reader.search.model.dao.SearchFilterValue;
import velvitro.reader.suggestPurchase.model.network.SuggestionService;
import velvitro.reader.suggestPurchase.view.SuggestPurchaseCallbacks;

/**
 * Searches the wider catalogue (oplace) for a title to suggest, with the facet values chosen in
 * the filter panel, and sends the patron's suggestion of one. The screen's count is the number of
 * titles suggested; a suggestion the server refuses shows its message.
 */
public class SuggestPresenter implements FilterContract.ValueSelectionListener {

    private static final int PAGE_SIZE = 20;

    private final SuggestPurchaseCallbacks view;
    private SuggestPurchaseCallbacks.ResultsCallback filterView;
    private final LibrarySettings session = ServiceLocator.get(LibrarySettings.class);
    private final SuggestionService service = ServiceLocator.<ServiceFactory>get(ServiceFactory.class)
            .suggestionService(session.getBaseUrl());
    private final Scheduler mainThread = Schedulers.from(new Handler(Looper.getMainLooper())::post);

    private final List<Record> results = new ArrayList<>();
    private final List<SearchFilter> filters = new ArrayList<>();
    /** The chosen facet values, each with its facet's key. */
    private final Map<SearchFilterValue, String> selected = new LinkedHashMap<>();
    private final SuggestResultsAdapter resultsAdapter = new SuggestResultsAdapter(results, this::suggest);
    private final SuggestFilterAdapter facetsAdapter = new SuggestFilterAdapter(this, true);
    private final SuggestFilterAdapter filterAdapter = new SuggestFilterAdapter(this, false);
    private String query = "";
    private String collection;
    private int suggested = 0;

    public SuggestPresenter(SuggestPurchaseCallbacks view) {
        this.view = view;
    }

    public void attachView(SuggestPurchaseCallbacks.ResultsCallback filterView) {
        this.filterView = filterView;
    }

    public void search(String query) {
        search(query, null);
    }

    /** Searches these words, with this facet value alone chosen when one is given. */
    public void search(String query, SearchFilterValue filter) {
        this.query = query == null ? "" : query;
        selected.clear();
        if (filter != null) selected.put(filter, filter.getPrefix());
        refresh();
    }

    /** Searches the titles of this collection of the library's. */
    public void searchCollection(String collection) {
        this.collection = collection;
        refresh();
    }

    public void updateQuery(String query) {
        search(query, null);
    }

    /** Runs the search again, from its first page, with the chosen facet values. */
    public void refresh() {
        view.setLoading(true);
        request().subscribeOn(Schedulers.io()).observeOn(mainThread).subscribe(this::showResults, this::showSearchError);
    }

    /** Empties the results and facets of a search that failed, and shows why. */
    private void showSearchError(Throwable error) {
        results.clear();
        filters.clear();
        resultsAdapter.notifyDataSetChanged();
        facetsAdapter.notifyDataSetChanged();
        filterAdapter.notifyDataSetChanged();
        view.setLoading(false);
        view.refreshResults();
        showError(error);
    }

    private Single<SearchResultResponse> request() {
        List<String> terms = new ArrayList<>();
        for (Map.Entry<SearchFilterValue, String> entry : selected.entrySet()) {
            terms.add(entry.getValue() + ":\"" + entry.getKey().getValue() + "\"");
        }
        String facets = terms.isEmpty() ? null : String.join(" AND ", terms);
        if (collection != null) {
            return service.requestSuggestionListCheckout(0, PAGE_SIZE, facets, collection);
        }
        return service.requestSuggestionList(0, PAGE_SIZE, facets, query);
    }

    private void showResults(SearchResultResponse response) {
        results.clear();
        if (response.getRecords() != null) results.addAll(response.getRecords());
        filters.clear();
        if (response.getFacets() != null) {
            for (SearchSearchFilterResponse facet : response.getFacets()) {
                List<SearchFilterValue> values = new ArrayList<>();
                for (ValueResponse value : facet.getValues()) {
                    values.add(new SearchFilterValue(value.getName(), value.getName(), facet.getName(), value.getValue(), ""));
                }
                filters.add(new SearchFilter(facet.getLabel(), facet.getName(), values));
            }
        }
        resultsAdapter.notifyDataSetChanged();
        facetsAdapter.notifyDataSetChanged();
        filterAdapter.notifyDataSetChanged();
        view.setLoading(false);
        view.refreshResults();
    }

    /** Sends the patron's suggestion of this title; the count goes up, or the refusal shows. */
    private void suggest(Record record) {
        PurchaseSuggestionResponse suggestion = new PurchaseSuggestionResponse(record.getId(), null, 0, null,
                null, record.getAuthor(), null, 0, record.getTitle(), 0, session.getUserId(), "WAITING", null);
        service.requestAddSuggest(session.getUserId(), suggestion)
                .subscribeOn(Schedulers.io()).observeOn(mainThread)
                .subscribe(made -> view.updateCount(++suggested), this::showError);
    }

    /** Shows the server's message of a refusal (its error body's message). */
    private void showError(Throwable error) {
        String message = error.getLocalizedMessage();
        try {
            message = JsonParser.parseString(message).getAsJsonObject().get("message").getAsString();
        } catch (Exception ignored) {
            // Not the server's error body: the error's own text stays.
        }
        ((BaseFragment) view).showErrorMessage(message, null);
    }

    /** Shows the values of this facet in the filter panel. */
    void openFilter(SearchFilter filter) {
        filterView.onResultsReady(filter.getName(),
                new FilterValueAdapter(filter, new ArrayList<>(selected.keySet()), this));
    }

    /** Chooses this value of its facet, or leaves it when it was chosen. */
    @Override
    public void onFilterValueSelected(SearchFilterValue value) {
        for (SearchFilterValue chosen : selected.keySet()) {
            if (chosen.getValue().equals(value.getValue()) && chosen.getPrefix().equals(value.getPrefix())) {
                selected.remove(chosen);
                return;
            }
        }
        selected.put(value, value.getPrefix());
    }

    void removeSelected(SearchFilterValue value) {
        selected.remove(value);
        refresh();
    }

    List<SearchFilter> getFilters() {
        return filters;
    }

    List<SearchFilterValue> getSelected() {
        return new ArrayList<>(selected.keySet());
    }

    void clearSelected() {
        selected.clear();
    }

    public SuggestResultsAdapter getResultsAdapter() {
        return resultsAdapter;
    }

    public SuggestFilterAdapter getFacetsAdapter() {
        return facetsAdapter;
    }

    public SuggestFilterAdapter getFilterAdapter() {
        return filterAdapter;
    }
}
