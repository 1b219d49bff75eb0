/*
 * Wraps an inflated item_onboarding_radio tree and exposes a response container, a radio image and
 * a response text, and also a back image and a back text. bind requires all five in every tree, so
 * a layout that lacks either the answer views or the back views cannot be bound. inflate ends in
 * bind.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import es.velvitro.secdigilib.R;

/**
 * Binds item_onboarding_radio, an answer of a single-choice question (its radio and text), or the row back to the level above.
 */
public final class ItemOnboardingRadioBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A LinearLayout found inside the root, so it is a separate object from rootView.
   */
  @NonNull
  public final LinearLayout responseContainer;

  @NonNull
  public final ImageView ivRadioButton;

  @NonNull
  public final TextView tvResponse;

  @NonNull
  public final ImageView ivBackButton;

  @NonNull
  public final TextView tvBack;

  /**
   * Only bind calls this, after all five lookups have returned non-null views.
   */
  private ItemOnboardingRadioBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout responseContainer, @NonNull ImageView ivRadioButton, @NonNull TextView tvResponse, @NonNull ImageView ivBackButton, @NonNull TextView tvBack) {
    this.rootView = rootView;
    this.responseContainer = responseContainer;
    this.ivRadioButton = ivRadioButton;
    this.tvResponse = tvResponse;
    this.ivBackButton = ivBackButton;
    this.tvBack = tvBack;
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
  public static ItemOnboardingRadioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_onboarding_radio, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks the children in field order, and the first absent id is reported.
   */
  @NonNull
  public static ItemOnboardingRadioBinding bind(@NonNull View rootView) {
    // Keeps the id of the current lookup so the code after the block can report it.
    int id;
    missingId: {
      id = R.id.response_container;
      LinearLayout responseContainer = ViewBindings.findChildViewById(rootView, id);
      if (responseContainer == null) {
        break missingId;
      }

      id = R.id.iv_radio_button;
      ImageView ivRadioButton = ViewBindings.findChildViewById(rootView, id);
      if (ivRadioButton == null) {
        break missingId;
      }

      id = R.id.tv_response;
      TextView tvResponse = ViewBindings.findChildViewById(rootView, id);
      if (tvResponse == null) {
        break missingId;
      }

      // The back views are checked even when the answer views were found, so both sets must exist
      // in the layout.
      id = R.id.iv_back_button;
      ImageView ivBackButton = ViewBindings.findChildViewById(rootView, id);
      if (ivBackButton == null) {
        break missingId;
      }

      id = R.id.tv_back;
      TextView tvBack = ViewBindings.findChildViewById(rootView, id);
      if (tvBack == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new ItemOnboardingRadioBinding((LinearLayout) rootView, responseContainer, ivRadioButton, tvResponse, ivBackButton, tvBack);
    }
    // Example: the three answer views found and iv_back_button absent leaves id holding the
    // iv_back_button id, which the message names.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
