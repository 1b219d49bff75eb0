/*
 * Binds fragment_settings, exposing a SwitchCompat under id showRecommendationsSwitch and a
 * TextView under id languageButton on a LinearLayout root. inflate builds the tree and passes it
 * to bind, which looks up the two children in that order and throws naming the first one missing.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.appcompat.widget.SwitchCompat;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import es.velvitro.secdigilib.R;

/**
 * Binds fragment_settings, the settings screen: the show-recommendations switch and the
 * language entry.
 */
public final class FragmentSettingsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SwitchCompat showRecommendationsSwitch;

  /**
   * Declared as TextView; bind's assignment casts to it, so a view of an unrelated class under
   * languageButton throws ClassCastException.
   */
  @NonNull
  public final TextView languageButton;

  private FragmentSettingsBinding(@NonNull LinearLayout rootView, @NonNull SwitchCompat showRecommendationsSwitch, @NonNull TextView languageButton) {
    this.rootView = rootView;
    this.showRecommendationsSwitch = showRecommendationsSwitch;
    this.languageButton = languageButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated detached; parent only provides LayoutParams, and attachToParent true needs it to be
    // non-null for addView.
    View root = inflater.inflate(R.layout.fragment_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSettingsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.showRecommendationsSwitch;
      SwitchCompat showRecommendationsSwitch = ViewBindings.findChildViewById(rootView, id);
      if (showRecommendationsSwitch == null) {
        break missingId;
      }

      id = R.id.languageButton;
      // Checked only after the switch was found, so when both are missing the message names
      // showRecommendationsSwitch.
      TextView languageButton = ViewBindings.findChildViewById(rootView, id);
      if (languageButton == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to pass.
      return new FragmentSettingsBinding((LinearLayout) rootView, showRecommendationsSwitch, languageButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
