/*
 * Resolves the title and the RecyclerView of a recommendation_item row and holds them in final
 * fields. inflate builds the row and calls bind, which throws a NullPointerException naming the
 * first absent view.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import es.velvitro.secdigilib.R;

/**
 * Holds recommendation_item (a carousel of titles under its title). The root is a LinearLayout, and the two views must exist.
 */
public final class RecommendationItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView titleText;

  /**
   * Only the view is held; this binding sets neither an adapter nor a layout manager on it.
   */
  @NonNull
  public final RecyclerView itemsList;

  private RecommendationItemBinding(@NonNull LinearLayout rootView, @NonNull TextView titleText, @NonNull RecyclerView itemsList) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.itemsList = itemsList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * The parent supplies layout params to the inflater. With attachToParent true it must be
   * non-null, or addView throws.
   */
  @NonNull
  public static RecommendationItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.recommendation_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks the children in field order, and the first absent id is reported.
   */
  @NonNull
  public static RecommendationItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // RecordDetailBinding looks up the same id name as optional. Here it is required, and the
      // search stays inside this row's root.
      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.items_list;
      RecyclerView itemsList = ViewBindings.findChildViewById(rootView, id);
      if (itemsList == null) {
        break missingId;
      }

      return new RecommendationItemBinding((LinearLayout) rootView, titleText, itemsList);
    }
    // id is the last one assigned before the break; if title_text is missing, items_list is never
    // checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
