/*
 * Wraps an inflated item_followed_author tree whose root is a CardView, and exposes the card, a
 * background image and a name text. inflate ends in bind, which does the cast and the two lookups
 * once.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import es.velvitro.secdigilib.R;

/**
 * Holds item_followed_author. The root is the card itself (cvMain), and the other views must exist.
 */
public final class ItemFollowedAuthorBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * The same object as rootView, because the card is the layout's root rather than one of its
   * children.
   */
  @NonNull
  public final CardView cvMain;

  @NonNull
  public final ImageView ivBackground;

  @NonNull
  public final TextView tvName;

  private ItemFollowedAuthorBinding(@NonNull CardView rootView, @NonNull CardView cvMain, @NonNull ImageView ivBackground, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.cvMain = cvMain;
    this.ivBackground = ivBackground;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  /**
   * Inflates detached so parent only gives the root its layout params, then adds it when asked;
   * true with a null parent throws at addView.
   */
  @NonNull
  public static ItemFollowedAuthorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_followed_author, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks the children in field order, and the first absent id is reported.
   */
  @NonNull
  public static ItemFollowedAuthorBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // findChildViewById searches below rootView and not rootView itself, so the card is taken by
      // casting the root; a root of another type throws ClassCastException here, before any
      // lookup.
      CardView cvMain = (CardView) rootView;

      id = R.id.iv_background;
      ImageView ivBackground = ViewBindings.findChildViewById(rootView, id);
      if (ivBackground == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      return new ItemFollowedAuthorBinding((CardView) rootView, cvMain, ivBackground, tvName);
    }
    // Example: iv_background found and tv_name absent leaves id holding the tv_name id, which
    // becomes the name quoted in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
