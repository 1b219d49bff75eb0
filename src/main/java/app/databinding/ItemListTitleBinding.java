/*
 * Wraps an inflated item_list_title tree and exposes a title text, an author text and a remove
 * button over a LinearLayout root. inflate ends in bind, and bind can also take an existing tree;
 * each view is looked up once.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import es.velvitro.secdigilib.R;

/**
 * Holds item_list_title. The root is a LinearLayout, and the three views must exist.
 */
public final class ItemListTitleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvAuthor;

  @NonNull
  public final Button btnRemove;

  /**
   * Only bind calls this, after all three lookups have returned non-null views.
   */
  private ItemListTitleBinding(@NonNull LinearLayout rootView, @NonNull TextView tvTitle, @NonNull TextView tvAuthor, @NonNull Button btnRemove) {
    this.rootView = rootView;
    this.tvTitle = tvTitle;
    this.tvAuthor = tvAuthor;
    this.btnRemove = btnRemove;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates detached so parent only supplies layout params, then adds the root when asked; true
   * with a null parent throws at addView.
   */
  @NonNull
  public static ItemListTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_list_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks the children in field order, and the first absent id is reported.
   */
  @NonNull
  public static ItemListTitleBinding bind(@NonNull View rootView) {
    // Keeps the id of the current lookup so the code after the block can name the missing view.
    int id;
    missingId: {
      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_author;
      TextView tvAuthor = ViewBindings.findChildViewById(rootView, id);
      if (tvAuthor == null) {
        break missingId;
      }

      id = R.id.btn_remove;
      Button btnRemove = ViewBindings.findChildViewById(rootView, id);
      if (btnRemove == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new ItemListTitleBinding((LinearLayout) rootView, tvTitle, tvAuthor, btnRemove);
    }
    // Example: tv_title and tv_author found and btn_remove absent leaves id holding the btn_remove
    // id, which the message names.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
