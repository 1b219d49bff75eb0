/*
 * Gives a history or hold card typed access to its cover, its info icon, its progress bar and the
 * included content layout. inflate builds item_checkout_history and calls bind. bind looks up four
 * children, wraps the content view in its own binding and throws at the first one absent. Two
 * fields are second names for views already held.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import velvitro.reader.utils.widgets.SelectableImageView;

import es.velvitro.secdigilib.R;

/**
 * Holds item_checkout_history, a hold's card. The root is a LinearLayout; the cover, the format's icon and the included content must exist.
 */
public final class ItemCheckoutHistoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The same object as cover; the two names reach one view.
   */
  @NonNull
  public final SelectableImageView thumbnail;

  @NonNull
  public final ImageView infoIcon;

  /**
   * The binding of the included content layout, built in bind from the view with the content id.
   */
  @NonNull
  public final ItemCheckoutHistoryContentBinding content;

  /** The history card's names of the cover and the format's icon, and its reading progress. */
  @NonNull
  public final SelectableImageView cover;

  @NonNull
  public final ImageView formatIcon;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * Takes four views and derives the two alias fields from them; each field is final and assigned
   * once, so the order of these lines makes no difference.
   */
  private ItemCheckoutHistoryBinding(@NonNull LinearLayout rootView, @NonNull SelectableImageView thumbnail, @NonNull ImageView infoIcon, @NonNull ItemCheckoutHistoryContentBinding content, @NonNull ProgressBar progressBar) {
    // cover and formatIcon get the same objects as thumbnail and infoIcon; they add no extra
    // lookup and no extra view.
    this.cover = thumbnail;
    this.formatIcon = infoIcon;
    this.progressBar = progressBar;
    this.rootView = rootView;
    this.thumbnail = thumbnail;
    this.infoIcon = infoIcon;
    this.content = content;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without attaching so bind gets the card's own root, and adds it to parent only on
   * request. A true attachToParent needs a non-null parent.
   */
  @NonNull
  public static ItemCheckoutHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_checkout_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks the children in field order, and the first absent id is reported.
   */
  @NonNull
  public static ItemCheckoutHistoryBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.thumbnail;
      SelectableImageView thumbnail = ViewBindings.findChildViewById(rootView, id);
      if (thumbnail == null) {
        break missingId;
      }

      id = R.id.info_icon;
      ImageView infoIcon = ViewBindings.findChildViewById(rootView, id);
      if (infoIcon == null) {
        break missingId;
      }

      id = R.id.content;
      View contentView = ViewBindings.findChildViewById(rootView, id);
      if (contentView == null) {
        break missingId;
      }
      // Runs only once the content view was found, and builds the content binding from it.
      ItemCheckoutHistoryContentBinding content = ItemCheckoutHistoryContentBinding.bind(contentView);

      // The progress bar is checked after the content, so when both are absent the error names
      // content.
      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // Reached only after all four lookups succeeded; a root that is not a LinearLayout makes the
      // cast throw.
      return new ItemCheckoutHistoryBinding((LinearLayout) rootView, thumbnail, infoIcon, content, progressBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
