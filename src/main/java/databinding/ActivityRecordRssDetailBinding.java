/*
 * Binds the activity_record_rss_detail layout to typed fields. inflate builds the view tree from
 * the layout resource and hands its root to bind. bind looks up each required child by id and
 * builds the holder, or throws naming the first id that is absent. The fields are set once at
 * construction, so callers reach the title, close button, records list, empty state and progress
 * bar through one object instead of repeated lookups.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import app.databinding.ViewEmptyBinding;
import velvitro.reader_kotlin.ui.records.view.RssRecordsView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import es.velvitro.secdigilib.R;

/**
 * Holds a periodical's issues (activity_record_rss_detail). The root is a LinearLayout; the empty
 * state is an included layout, bound by its own class.
 */
public final class ActivityRecordRssDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final ImageButton closeButton;

  @NonNull
  public final RssRecordsView recordsView;

  @NonNull
  public final ViewEmptyBinding emptyState;

  @NonNull
  public final ProgressBar progressView;

  /**
   * Private, so instances come only from bind, which has already checked that every argument was
   * found.
   */
  private ActivityRecordRssDetailBinding(@NonNull LinearLayout rootView, @NonNull TextView titleView, @NonNull ImageButton closeButton, @NonNull RssRecordsView recordsView, @NonNull ViewEmptyBinding emptyState, @NonNull ProgressBar progressView) {
    this.rootView = rootView;
    this.titleView = titleView;
    this.closeButton = closeButton;
    this.recordsView = recordsView;
    this.emptyState = emptyState;
    this.progressView = progressView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRecordRssDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRecordRssDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false so the inflater returns the layout's own root rather than
    // the parent, and attaching is then done by hand. A true attachToParent with a null parent
    // fails at addView.
    View root = inflater.inflate(R.layout.activity_record_rss_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks the children in field order, and the first absent id is reported.
   */
  @NonNull
  public static ActivityRecordRssDetailBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.title_view;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.close_button;
      ImageButton closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.records_view;
      RssRecordsView recordsView = ViewBindings.findChildViewById(rootView, id);
      if (recordsView == null) {
        break missingId;
      }

      id = R.id.empty_state;
      // The include is fetched as a plain View and wrapped on the next line, since the field holds
      // a binding, not a widget.
      View emptyStateView = ViewBindings.findChildViewById(rootView, id);
      if (emptyStateView == null) {
        break missingId;
      }
      ViewEmptyBinding emptyState = ViewEmptyBinding.bind(emptyStateView);

      id = R.id.progress_view;
      ProgressBar progressView = ViewBindings.findChildViewById(rootView, id);
      if (progressView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the view passed in does not have a LinearLayout at
      // its root.
      return new ActivityRecordRssDetailBinding((LinearLayout) rootView, titleView, closeButton, recordsView, emptyState, progressView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
