/*
 * Resolves the counter, the title and the record list of a record_carousel_rss section into final
 * fields. It is used on its own through inflate and also from RecordDetailBinding.bind, which
 * passes the view with id carousel_rss_layout as the root. In both cases bind searches only inside
 * that root and throws a NullPointerException naming the first absent view.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import velvitro.reader.utils.widgets.TextViewWithValue;
import velvitro.reader_kotlin.ui.commons.recordlistview.view.RecyclerRecordsView;

import es.velvitro.secdigilib.R;

/**
 * Holds record_carousel_rss: a periodical's issues, with their title, their count and their covers.
 */
public final class RecordCarouselRssBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A TextViewWithValue; if the view under R.id.counter has another type, the assignment in bind
   * fails with ClassCastException.
   */
  @NonNull
  public final TextViewWithValue counter;

  @NonNull
  public final RecyclerRecordsView recordList;

  @NonNull
  public final TextView title;

  private RecordCarouselRssBinding(@NonNull LinearLayout rootView, @NonNull TextViewWithValue counter, @NonNull RecyclerRecordsView recordList, @NonNull TextView title) {
    this.rootView = rootView;
    this.counter = counter;
    this.recordList = recordList;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecordCarouselRssBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout params; attaching is done by addView below when asked.
    View root = inflater.inflate(R.layout.record_carousel_rss, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks the required children in field order, and the first absent id is reported; the
   * nullable ones may be absent.
   */
  @NonNull
  public static RecordCarouselRssBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.counter;
      TextViewWithValue counter = ViewBindings.findChildViewById(rootView, id);
      if (counter == null) {
        break missingId;
      }

      id = R.id.record_list;
      RecyclerRecordsView recordList = ViewBindings.findChildViewById(rootView, id);
      if (recordList == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root must be a LinearLayout. When called from RecordDetailBinding, this means the
      // carousel_rss_layout view itself must be one.
      return new RecordCarouselRssBinding((LinearLayout) rootView, counter, recordList, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
