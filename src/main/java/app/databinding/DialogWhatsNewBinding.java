/*
 * Binds the dialog_whats_new layout to typed references to its logo image and books text under a
 * LinearLayout root. Both inflate overloads lead to bind. bind returns a holder only when both ids
 * resolve, and otherwise throws a NullPointerException naming the one not found.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import es.velvitro.secdigilib.R;

/**
 * Binds dialog_whats_new, the what's-new dialog: the library's logo and the new titles.
 */
public final class DialogWhatsNewBinding implements ViewBinding {
  /**
   * The root handed to bind, which getRoot returns as is.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView ivLogo;

  @NonNull
  public final AppCompatTextView tvBooks;

  private DialogWhatsNewBinding(@NonNull LinearLayout rootView, @NonNull AppCompatImageView ivLogo, @NonNull AppCompatTextView tvBooks) {
    this.rootView = rootView;
    this.ivLogo = ivLogo;
    this.tvBooks = tvBooks;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent and no attachment, the caller must place getRoot itself, for example as a
   * dialog's content.
   */
  @NonNull
  public static DialogWhatsNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogWhatsNewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated detached, because with attach true inflate returns the parent rather than the root
    // that bind searches.
    View root = inflater.inflate(R.layout.dialog_whats_new, parent, false);
    // parent must be non-null when attachToParent is true, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogWhatsNewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.ivLogo;
      AppCompatImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.tvBooks;
      AppCompatTextView tvBooks = ViewBindings.findChildViewById(rootView, id);
      if (tvBooks == null) {
        break missingId;
      }

      // Both ids resolved; the root cast throws ClassCastException if it is not a LinearLayout.
      return new DialogWhatsNewBinding((LinearLayout) rootView, ivLogo, tvBooks);
    }
    // For example, if ivLogo resolves but tvBooks does not, id is tvBooks and the message names
    // id/tvBooks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
