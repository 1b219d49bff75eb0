/*
 * Wraps an inflated item_onboarding_tag tree with a FrameLayout root, and exposes an inner
 * FrameLayout container and the tag text. inflate ends in bind, which finds both children once.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import es.velvitro.secdigilib.R;

/**
 * Binds item_onboarding_tag, an answer of a multiple-choice question, as a tag.
 */
public final class ItemOnboardingTagBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Found by lookup under the root, so it is a separate FrameLayout from rootView.
   */
  @NonNull
  public final FrameLayout tagContainer;

  @NonNull
  public final TextView tvTag;

  private ItemOnboardingTagBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout tagContainer, @NonNull TextView tvTag) {
    this.rootView = rootView;
    this.tagContainer = tagContainer;
    this.tvTag = tvTag;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates detached so parent only supplies layout params, then adds the root when asked; true
   * with a null parent throws at addView.
   */
  @NonNull
  public static ItemOnboardingTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_onboarding_tag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks the children in field order, and the first absent id is reported.
   */
  @NonNull
  public static ItemOnboardingTagBinding bind(@NonNull View rootView) {
    // Keeps the id of the current lookup so the code after the block can name the missing view.
    int id;
    missingId: {
      id = R.id.tag_container;
      FrameLayout tagContainer = ViewBindings.findChildViewById(rootView, id);
      if (tagContainer == null) {
        break missingId;
      }

      id = R.id.tv_tag;
      TextView tvTag = ViewBindings.findChildViewById(rootView, id);
      if (tvTag == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a FrameLayout.
      return new ItemOnboardingTagBinding((FrameLayout) rootView, tagContainer, tvTag);
    }
    // Example: tag_container found and tv_tag absent leaves id holding the tv_tag id, which ends
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
