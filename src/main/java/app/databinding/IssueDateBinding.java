/*
 * Inflates or binds the fragment_issue_date layout. Its ConstraintLayout root holds two buttons, a
 * calendar view, two RecyclerViews, a selected-date text and its LinearLayout, a gradient view, a
 * loading view and an optional title. bind checks the nine required children in order and throws a
 * NullPointerException naming the first absent id. The title is looked up last without that check,
 * so the binding holds null when no view carries that id.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import es.velvitro.secdigilib.R;

import velvitro.reader.utils.widgets.ButtonView;
import velvitro.reader.utils.widgets.NotTouchableLoadingView;
import velvitro.reader_kotlin.utils.widgets.CustomCalendarView;

public final class IssueDateBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ButtonView btnLoan;

  @NonNull
  public final ButtonView btnPreview;

  @NonNull
  public final CustomCalendarView calendarView;

  @NonNull
  public final RecyclerView copiesRecyclerView;

  @NonNull
  public final AppCompatTextView dateSelected;

  /**
   * Typed as a plain View, so any view class under R.id.gradient is accepted.
   */
  @NonNull
  public final View gradient;

  @NonNull
  public final LinearLayout linearDateSelected;

  @NonNull
  public final NotTouchableLoadingView progressBar;

  @NonNull
  public final RecyclerView recycleMagazine;

  /**
   * The only nullable field here. Callers have to test it for null, because bind stores whatever
   * the optional lookup returned.
   */
  @Nullable
  public final AppCompatTextView title;

  private IssueDateBinding(@NonNull ConstraintLayout rootView, @NonNull ButtonView btnLoan,
      @NonNull ButtonView btnPreview, @NonNull CustomCalendarView calendarView,
      @NonNull RecyclerView copiesRecyclerView, @NonNull AppCompatTextView dateSelected,
      @NonNull View gradient, @NonNull LinearLayout linearDateSelected,
      @NonNull NotTouchableLoadingView progressBar, @NonNull RecyclerView recycleMagazine,
      @Nullable AppCompatTextView title) {
    this.rootView = rootView;
    this.btnLoan = btnLoan;
    this.btnPreview = btnPreview;
    this.calendarView = calendarView;
    this.copiesRecyclerView = copiesRecyclerView;
    this.dateSelected = dateSelected;
    this.gradient = gradient;
    this.linearDateSelected = linearDateSelected;
    this.progressBar = progressBar;
    this.recycleMagazine = recycleMagazine;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IssueDateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false gives the root parent-specific layout params but leaves attaching
    // to the addView step below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_issue_date, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IssueDateBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its id set for the error below.
    int id;
    missingId: {
      id = R.id.btnLoan;
      ButtonView btnLoan = ViewBindings.findChildViewById(rootView, id);
      if (btnLoan == null) {
        break missingId;
      }

      id = R.id.btnPreview;
      ButtonView btnPreview = ViewBindings.findChildViewById(rootView, id);
      if (btnPreview == null) {
        break missingId;
      }

      id = R.id.calendarView;
      CustomCalendarView calendarView = ViewBindings.findChildViewById(rootView, id);
      if (calendarView == null) {
        break missingId;
      }

      // The field is named copiesRecyclerView while the id is copies_recycle_view, which is the
      // name reported if it is missing.
      id = R.id.copies_recycle_view;
      RecyclerView copiesRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (copiesRecyclerView == null) {
        break missingId;
      }

      id = R.id.dateSelected;
      AppCompatTextView dateSelected = ViewBindings.findChildViewById(rootView, id);
      if (dateSelected == null) {
        break missingId;
      }

      id = R.id.gradient;
      View gradient = ViewBindings.findChildViewById(rootView, id);
      if (gradient == null) {
        break missingId;
      }

      id = R.id.linearDateSelected;
      LinearLayout linearDateSelected = ViewBindings.findChildViewById(rootView, id);
      if (linearDateSelected == null) {
        break missingId;
      }

      // The found view is cast to NotTouchableLoadingView when assigned. A view of another class
      // under this id throws ClassCastException, not the missing-view error.
      id = R.id.progressBar;
      NotTouchableLoadingView progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.recycleMagazine;
      RecyclerView recycleMagazine = ViewBindings.findChildViewById(rootView, id);
      if (recycleMagazine == null) {
        break missingId;
      }

      // Optional view: not present in every layout variant.
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, zendesk.chat.R.id.title);

      // The root is cast only here, once every required lookup has passed.
      return new IssueDateBinding((ConstraintLayout) rootView, btnLoan, btnPreview, calendarView,
          copiesRecyclerView, dateSelected, gradient, linearDateSelected, progressBar,
          recycleMagazine, title);
    }
    // The optional title lookup never assigns id, so this path can only report one of the nine
    // required ids.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
