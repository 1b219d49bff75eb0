/*
 * Binds the search layout fragment_search: the query field, the suggestion scroller and its list,
 * the results header with its total text and filter button, the facet and filter lists, the filter
 * tabs and pager, the result list and the empty-state text. inflate builds the tree and passes it
 * to bind. bind walks the twelve ids in a fixed order inside one labelled block and either returns
 * a binding holding all of them or throws for the first missing id. Every field is final and
 * non-null once bind has returned.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;
import com.google.android.material.tabs.TabLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import es.velvitro.secdigilib.R;

/**
 * Holds fragment_search. The root is a LinearLayout, and the twelve views must exist.
 */
public final class FragmentSearchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText searchText;

  @NonNull
  public final ScrollView suggestionsScroll;

  @NonNull
  public final LinearLayout suggestionsList;

  @NonNull
  public final LinearLayout resultsHeader;

  @NonNull
  public final TextView totalText;

  @NonNull
  public final Button filtersButton;

  @NonNull
  public final RecyclerView facetsList;

  @NonNull
  public final RecyclerView filtersList;

  @NonNull
  public final TabLayout filtersTabs;

  @NonNull
  public final ViewPager2 filtersPager;

  @NonNull
  public final RecyclerView resultsList;

  @NonNull
  public final TextView emptyText;

  /**
   * Private so that instances come only from bind, which has already rejected a null for each
   * argument before calling it.
   */
  private FragmentSearchBinding(@NonNull LinearLayout rootView, @NonNull EditText searchText, @NonNull ScrollView suggestionsScroll, @NonNull LinearLayout suggestionsList, @NonNull LinearLayout resultsHeader, @NonNull TextView totalText, @NonNull Button filtersButton, @NonNull RecyclerView facetsList, @NonNull RecyclerView filtersList, @NonNull TabLayout filtersTabs, @NonNull ViewPager2 filtersPager, @NonNull RecyclerView resultsList, @NonNull TextView emptyText) {
    this.rootView = rootView;
    this.searchText = searchText;
    this.suggestionsScroll = suggestionsScroll;
    this.suggestionsList = suggestionsList;
    this.resultsHeader = resultsHeader;
    this.totalText = totalText;
    this.filtersButton = filtersButton;
    this.facetsList = facetsList;
    this.filtersList = filtersList;
    this.filtersTabs = filtersTabs;
    this.filtersPager = filtersPager;
    this.resultsList = resultsList;
    this.emptyText = emptyText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets false, and parent serves only to build the root's LayoutParams; the
    // optional attach below needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks the children in field order, and the first absent id is reported.
   */
  @NonNull
  public static FragmentSearchBinding bind(@NonNull View rootView) {
    // One int carries the id across all twelve checks; each step overwrites it before its lookup,
    // so the value left when a break fires is the id that failed.
    int id;
    missingId: {
      id = R.id.search_text;
      EditText searchText = ViewBindings.findChildViewById(rootView, id);
      if (searchText == null) {
        break missingId;
      }

      id = R.id.suggestions_scroll;
      ScrollView suggestionsScroll = ViewBindings.findChildViewById(rootView, id);
      if (suggestionsScroll == null) {
        break missingId;
      }

      // Worked case: if search_text and suggestions_scroll resolve but suggestions_list does not,
      // the break leaves id at R.id.suggestions_list, the nine later lookups never run, and the
      // message names suggestions_list even if other ids are missing too.
      id = R.id.suggestions_list;
      LinearLayout suggestionsList = ViewBindings.findChildViewById(rootView, id);
      if (suggestionsList == null) {
        break missingId;
      }

      id = R.id.results_header;
      LinearLayout resultsHeader = ViewBindings.findChildViewById(rootView, id);
      if (resultsHeader == null) {
        break missingId;
      }

      id = R.id.total_text;
      TextView totalText = ViewBindings.findChildViewById(rootView, id);
      if (totalText == null) {
        break missingId;
      }

      id = R.id.filters_button;
      // Each assignment casts the found view to the declared type, so a view of another class
      // under filters_button throws ClassCastException instead of reaching the missing-id message.
      Button filtersButton = ViewBindings.findChildViewById(rootView, id);
      if (filtersButton == null) {
        break missingId;
      }

      id = R.id.facets_list;
      RecyclerView facetsList = ViewBindings.findChildViewById(rootView, id);
      if (facetsList == null) {
        break missingId;
      }

      id = R.id.filters_list;
      RecyclerView filtersList = ViewBindings.findChildViewById(rootView, id);
      if (filtersList == null) {
        break missingId;
      }

      // The tabs and the pager are only fetched here; bind does not connect one to the other.
      id = R.id.filters_tabs;
      TabLayout filtersTabs = ViewBindings.findChildViewById(rootView, id);
      if (filtersTabs == null) {
        break missingId;
      }

      id = R.id.filters_pager;
      ViewPager2 filtersPager = ViewBindings.findChildViewById(rootView, id);
      if (filtersPager == null) {
        break missingId;
      }

      id = R.id.results_list;
      RecyclerView resultsList = ViewBindings.findChildViewById(rootView, id);
      if (resultsList == null) {
        break missingId;
      }

      id = R.id.empty_text;
      TextView emptyText = ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }

      // Reached only when all twelve lookups succeeded; the cast needs the root to be a
      // LinearLayout, otherwise ClassCastException is thrown.
      return new FragmentSearchBinding((LinearLayout) rootView, searchText, suggestionsScroll, suggestionsList, resultsHeader, totalText, filtersButton, facetsList, filtersList, filtersTabs, filtersPager, resultsList, emptyText);
    }
    // getResourceName turns the numeric id into a package:type/entry name so the exception message
    // is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
