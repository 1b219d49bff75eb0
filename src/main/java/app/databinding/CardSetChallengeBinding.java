/*
 * Binds card_set_challenge to its two text views. inflate builds the tree, attaches it only on
 * request, and passes the root to bind. bind requires both ids, in order, and returns the binding
 * or throws, naming the first one absent.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import es.velvitro.secdigilib.R;

/**
 * Holds card_set_challenge: the goal's name and what it asks (its button is looked up by id).
 */
public final class CardSetChallengeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  private CardSetChallengeBinding(@NonNull LinearLayout rootView, @NonNull TextView titleText, @NonNull TextView subtitleText) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CardSetChallengeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false and addView is called by hand, so bind always gets the inflated root;
    // attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.card_set_challenge, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks the views up in field order; the first required one absent is reported.
   */
  @NonNull
  public static CardSetChallengeBinding bind(@NonNull View rootView) {
    // id is set before each lookup; if titleText is found but subtitleText is not, id is
    // R.id.subtitleText at the break and the message names it.
    int id;
    missingId: {
      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.subtitleText;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      // The cast fails with ClassCastException unless the root is a LinearLayout.
      return new CardSetChallengeBinding((LinearLayout) rootView, titleText, subtitleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
