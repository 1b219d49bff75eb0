/*
 * Gives one challenge row typed access to its title, status icon and text, details and creation
 * info. inflate builds item_admin_challenge and calls bind. bind requires five children and throws
 * with the id of the first one missing; expandIcon is looked up but allowed to be absent, so
 * callers must check it for null.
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
 * Holds item_admin_challenge, a past challenge of the list; expandIcon is optional.
 */
public final class ItemAdminChallengeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView titleChallenge;

  @NonNull
  public final ImageView statusIcon;

  @NonNull
  public final TextView statusChallenge;

  /**
   * The only field that may hold null. It is null when the layout has no view with the expandIcon
   * id.
   */
  @Nullable
  public final ImageView expandIcon;

  @NonNull
  public final TextView detailsChallenge;

  @NonNull
  public final TextView creationInfo;

  private ItemAdminChallengeBinding(@NonNull LinearLayout rootView, @NonNull TextView titleChallenge, @NonNull ImageView statusIcon, @NonNull TextView statusChallenge, @Nullable ImageView expandIcon, @NonNull TextView detailsChallenge, @NonNull TextView creationInfo) {
    this.rootView = rootView;
    this.titleChallenge = titleChallenge;
    this.statusIcon = statusIcon;
    this.statusChallenge = statusChallenge;
    this.expandIcon = expandIcon;
    this.detailsChallenge = detailsChallenge;
    this.creationInfo = creationInfo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Only a three-argument inflate exists here, so a caller wanting no parent passes null and
   * false.
   */
  @NonNull
  public static ItemAdminChallengeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_admin_challenge, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks the views up in field order; the first required one absent is reported.
   */
  @NonNull
  public static ItemAdminChallengeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.titleChallenge;
      TextView titleChallenge = ViewBindings.findChildViewById(rootView, id);
      if (titleChallenge == null) {
        break missingId;
      }

      id = R.id.statusIcon;
      ImageView statusIcon = ViewBindings.findChildViewById(rootView, id);
      if (statusIcon == null) {
        break missingId;
      }

      id = R.id.statusChallenge;
      TextView statusChallenge = ViewBindings.findChildViewById(rootView, id);
      if (statusChallenge == null) {
        break missingId;
      }

      // This lookup neither updates id nor breaks, so a missing expandIcon leaves the binding
      // valid and does not change which id a later failure reports.
      ImageView expandIcon = ViewBindings.findChildViewById(rootView, R.id.expandIcon);

      id = R.id.detailsChallenge;
      TextView detailsChallenge = ViewBindings.findChildViewById(rootView, id);
      if (detailsChallenge == null) {
        break missingId;
      }

      id = R.id.creationInfo;
      TextView creationInfo = ViewBindings.findChildViewById(rootView, id);
      if (creationInfo == null) {
        break missingId;
      }

      // Reached only once all five required views were found; expandIcon is passed on as it is,
      // null or not.
      return new ItemAdminChallengeBinding((LinearLayout) rootView, titleChallenge, statusIcon, statusChallenge, expandIcon, detailsChallenge, creationInfo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
