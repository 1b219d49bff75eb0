/*
 * Inflates the total-statistics fragment layout and binds its views under a NestedScrollView root.
 * Nineteen children are required and checked in order, with the first missing one ending bind with
 * an exception. Ten fields are @Nullable and are stored as found, so they are null when the
 * inflated layout lacks them. Callers must null-check those ten before use. The remaining field,
 * nvScroll, is the root itself.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.mikephil.charting.charts.BarChart;

import es.velvitro.secdigilib.R;

import velvitro.reader.utils.widgets.TimeTextView;

public final class StatisticsTotalBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  /**
   * Resolved from the id clChart, not a chartLayout id, so renaming one side means updating this
   * lookup.
   */
  @NonNull
  public final ConstraintLayout chartLayout;

  /**
   * Null whenever the inflated layout has no clHeader view. Read it only after a null check.
   */
  @Nullable
  public final ConstraintLayout clHeader;

  @NonNull
  public final ConstraintLayout clMain;

  /**
   * Declared as plain View, so any class carrying clTotals binds, and callers get only View
   * methods.
   */
  @NonNull
  public final View clTotals;

  /**
   * The BarChart class comes from the MPAndroidChart library. A view with this id of any other
   * class throws ClassCastException at lookup.
   */
  @NonNull
  public final BarChart dataChart;

  /**
   * Filled from the id guideline_horizontal. It is null where that id is absent.
   */
  @Nullable
  public final Guideline guideline;

  @Nullable
  public final AppCompatImageView ivShareTotal;

  @Nullable
  public final LinearLayout lyHeader;

  @NonNull
  public final LinearLayout lyOptions;

  /**
   * Holds the same object as rootView. findChildViewById searches only descendants, so bind
   * obtains it by casting the root.
   */
  @NonNull
  public final NestedScrollView nvScroll;

  @NonNull
  public final RecyclerView rvListTotal;

  @NonNull
  public final HorizontalScrollView svHorizontal;

  @Nullable
  public final AppCompatTextView tvBlank;

  @NonNull
  public final AppCompatTextView tvChartInfo;

  @NonNull
  public final AppCompatTextView tvChartSubtitle;

  @NonNull
  public final AppCompatTextView tvChartTitle;

  @NonNull
  public final AppCompatTextView tvOptionAll;

  @NonNull
  public final AppCompatTextView tvOptionAudio;

  @NonNull
  public final AppCompatTextView tvOptionEBook;

  @NonNull
  public final AppCompatTextView tvOptionSCorm;

  @NonNull
  public final AppCompatTextView tvOptionVideo;

  @Nullable
  public final AppCompatTextView tvPromptCompletedTitle;

  @Nullable
  public final AppCompatTextView tvPromptPagesPerHour;

  @Nullable
  public final AppCompatTextView tvPromptTitle;

  @NonNull
  public final AppCompatTextView tvPromptTotal;

  @NonNull
  public final AppCompatTextView tvPromptUsageHours;

  @Nullable
  public final AppCompatTextView tvTitle;

  @NonNull
  public final AppCompatTextView tvTotal;

  @NonNull
  public final TimeTextView tvTotalHours;

  @Nullable
  public final AppCompatTextView tvTotalPageHours;

  /**
   * There are thirty-one positional parameters, many of them AppCompatTextView, and swapping two
   * of the same type still compiles but binds the wrong views. Keep this order identical to the
   * call at the end of bind.
   */
  private StatisticsTotalBinding(@NonNull NestedScrollView rootView,
      @NonNull ConstraintLayout chartLayout, @Nullable ConstraintLayout clHeader,
      @NonNull ConstraintLayout clMain, @NonNull View clTotals, @NonNull BarChart dataChart,
      @Nullable Guideline guideline, @Nullable AppCompatImageView ivShareTotal,
      @Nullable LinearLayout lyHeader, @NonNull LinearLayout lyOptions,
      @NonNull NestedScrollView nvScroll, @NonNull RecyclerView rvListTotal,
      @NonNull HorizontalScrollView svHorizontal, @Nullable AppCompatTextView tvBlank,
      @NonNull AppCompatTextView tvChartInfo, @NonNull AppCompatTextView tvChartSubtitle,
      @NonNull AppCompatTextView tvChartTitle, @NonNull AppCompatTextView tvOptionAll,
      @NonNull AppCompatTextView tvOptionAudio, @NonNull AppCompatTextView tvOptionEBook,
      @NonNull AppCompatTextView tvOptionSCorm, @NonNull AppCompatTextView tvOptionVideo,
      @Nullable AppCompatTextView tvPromptCompletedTitle,
      @Nullable AppCompatTextView tvPromptPagesPerHour, @Nullable AppCompatTextView tvPromptTitle,
      @NonNull AppCompatTextView tvPromptTotal, @NonNull AppCompatTextView tvPromptUsageHours,
      @Nullable AppCompatTextView tvTitle, @NonNull AppCompatTextView tvTotal,
      @NonNull TimeTextView tvTotalHours, @Nullable AppCompatTextView tvTotalPageHours) {
    this.rootView = rootView;
    this.chartLayout = chartLayout;
    this.clHeader = clHeader;
    this.clMain = clMain;
    this.clTotals = clTotals;
    this.dataChart = dataChart;
    this.guideline = guideline;
    this.ivShareTotal = ivShareTotal;
    this.lyHeader = lyHeader;
    this.lyOptions = lyOptions;
    this.nvScroll = nvScroll;
    this.rvListTotal = rvListTotal;
    this.svHorizontal = svHorizontal;
    this.tvBlank = tvBlank;
    this.tvChartInfo = tvChartInfo;
    this.tvChartSubtitle = tvChartSubtitle;
    this.tvChartTitle = tvChartTitle;
    this.tvOptionAll = tvOptionAll;
    this.tvOptionAudio = tvOptionAudio;
    this.tvOptionEBook = tvOptionEBook;
    this.tvOptionSCorm = tvOptionSCorm;
    this.tvOptionVideo = tvOptionVideo;
    this.tvPromptCompletedTitle = tvPromptCompletedTitle;
    this.tvPromptPagesPerHour = tvPromptPagesPerHour;
    this.tvPromptTitle = tvPromptTitle;
    this.tvPromptTotal = tvPromptTotal;
    this.tvPromptUsageHours = tvPromptUsageHours;
    this.tvTitle = tvTitle;
    this.tvTotal = tvTotal;
    this.tvTotalHours = tvTotalHours;
    this.tvTotalPageHours = tvTotalPageHours;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static StatisticsTotalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching gives the root layout params. The returned
    // view is always the inflated root.
    View root = inflater.inflate(R.layout.fragment_statistics_total, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StatisticsTotalBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing;
    // views that only some layout variants contain are looked up without a check.
    int id;
    missingId: {
      id = R.id.clChart;
      ConstraintLayout chartLayout = ViewBindings.findChildViewById(rootView, id);
      if (chartLayout == null) {
        break missingId;
      }

      // Optional lookups pass the id inline and never assign id. An absent clHeader neither stops
      // binding nor appears in an error message, which always names a required view.
      ConstraintLayout clHeader = ViewBindings.findChildViewById(rootView, R.id.clHeader);

      id = R.id.clMain;
      ConstraintLayout clMain = ViewBindings.findChildViewById(rootView, id);
      if (clMain == null) {
        break missingId;
      }

      id = R.id.clTotals;
      View clTotals = ViewBindings.findChildViewById(rootView, id);
      if (clTotals == null) {
        break missingId;
      }

      id = R.id.dataChart;
      BarChart dataChart = ViewBindings.findChildViewById(rootView, id);
      if (dataChart == null) {
        break missingId;
      }

      Guideline guideline = ViewBindings.findChildViewById(rootView, R.id.guideline_horizontal);

      AppCompatImageView ivShareTotal = ViewBindings.findChildViewById(rootView, R.id.ivShareTotal);

      LinearLayout lyHeader = ViewBindings.findChildViewById(rootView, R.id.lyHeader);

      id = R.id.lyOptions;
      LinearLayout lyOptions = ViewBindings.findChildViewById(rootView, id);
      if (lyOptions == null) {
        break missingId;
      }

      // This cast runs midway through the checks. For example, with rvListTotal missing and a root
      // that is not a NestedScrollView, ClassCastException is thrown here before the missing
      // rvListTotal is reported.
      NestedScrollView nvScroll = (NestedScrollView) rootView;

      id = R.id.rvListTotal;
      RecyclerView rvListTotal = ViewBindings.findChildViewById(rootView, id);
      if (rvListTotal == null) {
        break missingId;
      }

      id = R.id.svHorizontal;
      HorizontalScrollView svHorizontal = ViewBindings.findChildViewById(rootView, id);
      if (svHorizontal == null) {
        break missingId;
      }

      AppCompatTextView tvBlank = ViewBindings.findChildViewById(rootView, R.id.tvBlank);

      id = R.id.tvChartInfo;
      AppCompatTextView tvChartInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvChartInfo == null) {
        break missingId;
      }

      id = R.id.tvChartSubtitle;
      AppCompatTextView tvChartSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvChartSubtitle == null) {
        break missingId;
      }

      id = R.id.tvChartTitle;
      AppCompatTextView tvChartTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvChartTitle == null) {
        break missingId;
      }

      // The five option views are required in the order All, Audio, EBook, SCorm, Video. With
      // several missing, the message names the first in that order.
      id = R.id.tvOptionAll;
      AppCompatTextView tvOptionAll = ViewBindings.findChildViewById(rootView, id);
      if (tvOptionAll == null) {
        break missingId;
      }

      id = R.id.tvOptionAudio;
      AppCompatTextView tvOptionAudio = ViewBindings.findChildViewById(rootView, id);
      if (tvOptionAudio == null) {
        break missingId;
      }

      id = R.id.tvOptionEBook;
      AppCompatTextView tvOptionEBook = ViewBindings.findChildViewById(rootView, id);
      if (tvOptionEBook == null) {
        break missingId;
      }

      id = R.id.tvOptionSCorm;
      AppCompatTextView tvOptionSCorm = ViewBindings.findChildViewById(rootView, id);
      if (tvOptionSCorm == null) {
        break missingId;
      }

      id = R.id.tvOptionVideo;
      AppCompatTextView tvOptionVideo = ViewBindings.findChildViewById(rootView, id);
      if (tvOptionVideo == null) {
        break missingId;
      }

      // The three prompt lookups here may each yield null independently. Only tvPromptTotal and
      // tvPromptUsageHours below are mandatory.
      AppCompatTextView tvPromptCompletedTitle = ViewBindings.findChildViewById(rootView,
          R.id.tvPromptCompletedTitle);

      AppCompatTextView tvPromptPagesPerHour = ViewBindings.findChildViewById(rootView,
          R.id.tvPromptPagesPerHour);

      AppCompatTextView tvPromptTitle = ViewBindings.findChildViewById(rootView, R.id.tvPromptTitle);

      id = R.id.tvPromptTotal;
      AppCompatTextView tvPromptTotal = ViewBindings.findChildViewById(rootView, id);
      if (tvPromptTotal == null) {
        break missingId;
      }

      id = R.id.tvPromptUsageHours;
      AppCompatTextView tvPromptUsageHours = ViewBindings.findChildViewById(rootView, id);
      if (tvPromptUsageHours == null) {
        break missingId;
      }

      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, R.id.tvTitle);

      id = R.id.tvTotal;
      AppCompatTextView tvTotal = ViewBindings.findChildViewById(rootView, id);
      if (tvTotal == null) {
        break missingId;
      }

      id = R.id.tvTotalHours;
      // TimeTextView is a custom widget. The view with this id must be that class or a subclass.
      TimeTextView tvTotalHours = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalHours == null) {
        break missingId;
      }

      AppCompatTextView tvTotalPageHours = ViewBindings.findChildViewById(rootView,
          R.id.tvTotalPageHours);

      // The root was already cast once for nvScroll, so this cast cannot fail at this point.
      return new StatisticsTotalBinding((NestedScrollView) rootView, chartLayout, clHeader, clMain,
          clTotals, dataChart, guideline, ivShareTotal, lyHeader, lyOptions, nvScroll, rvListTotal,
          svHorizontal, tvBlank, tvChartInfo, tvChartSubtitle, tvChartTitle, tvOptionAll,
          tvOptionAudio, tvOptionEBook, tvOptionSCorm, tvOptionVideo, tvPromptCompletedTitle,
          tvPromptPagesPerHour, tvPromptTitle, tvPromptTotal, tvPromptUsageHours, tvTitle, tvTotal,
          tvTotalHours, tvTotalPageHours);
    }
    // getResourceName yields package:id/name, so a missing dataChart gives a message ending in
    // id/dataChart. An unknown id throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
