/*
 * Gives typed access to the three children of a selected_text_header tree. There is no inflate
 * here, so callers hand bind a view whose tree already exists. bind finds each child by id and
 * throws on the first one missing.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import es.velvitro.secdigilib.R;

/**
 * Holds selected_text_header: the word, its definition's label and the arrow that opens the list of
 * definitions. The root is a LinearLayout.
 */
public final class SelectedTextHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView wordText;

  @NonNull
  public final TextView definitionText;

  @NonNull
  public final ImageView arrowIcon;

  private SelectedTextHeaderBinding(@NonNull LinearLayout rootView, @NonNull TextView wordText,
      @NonNull TextView definitionText, @NonNull ImageView arrowIcon) {
    this.rootView = rootView;
    this.wordText = wordText;
    this.definitionText = definitionText;
    this.arrowIcon = arrowIcon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Checks the children in field order; the first absent id is reported.
   */
  @NonNull
  public static SelectedTextHeaderBinding bind(@NonNull View rootView) {
    // Keeps the last id tried, so the throw below names the lookup that returned null.
    int id;
    missingId: {
      id = R.id.wordText;
      TextView wordText = ViewBindings.findChildViewById(rootView, id);
      if (wordText == null) {
        break missingId;
      }

      id = R.id.definitionText;
      TextView definitionText = ViewBindings.findChildViewById(rootView, id);
      if (definitionText == null) {
        break missingId;
      }

      // Example: if only arrowIcon is absent, wordText and definitionText are found first, and the
      // message names arrowIcon.
      id = R.id.arrowIcon;
      ImageView arrowIcon = ViewBindings.findChildViewById(rootView, id);
      if (arrowIcon == null) {
        break missingId;
      }

      // The root passed in must be a LinearLayout, or this cast throws after all three children
      // were found.
      return new SelectedTextHeaderBinding((LinearLayout) rootView, wordText, definitionText, arrowIcon);
    }
    // Turns the integer id into its resource name so the message identifies the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
