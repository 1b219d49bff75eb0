/*
 * Gives typed access to the edit_user_list layout: a toolbar, a progress bar, a cover image with a
 * button, name and description fields, a prompt with a switch, and cancel and save buttons.
 * inflate passes the inflated root to bind. bind fetches the children by id in field order and
 * builds the binding, or throws naming the first missing id. The container field is never looked
 * up: bind assigns it the root itself, so container and getRoot() return the same object.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Switch;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import es.velvitro.secdigilib.R;

/**
 * Holds edit_user_list. The root is a LinearLayout (also its container), and the other views must exist.
 */
public final class EditUserListBinding implements ViewBinding {
  /**
   * The same instance is also stored in container, so a change made through either field shows on
   * both.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final Button ivChangeCover;

  @NonNull
  public final EditText etName;

  @NonNull
  public final EditText etDescription;

  @NonNull
  public final TextView tvPromptSwitchPublicList;

  /**
   * This is android.widget.Switch, the framework class. A switch of another class under this id
   * fails the assignment in bind.
   */
  @NonNull
  public final Switch switchPublic;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnSave;

  private EditUserListBinding(@NonNull LinearLayout rootView, @NonNull Toolbar toolbar, @NonNull ProgressBar progressBar, @NonNull LinearLayout container, @NonNull ImageView ivCover, @NonNull Button ivChangeCover, @NonNull EditText etName, @NonNull EditText etDescription, @NonNull TextView tvPromptSwitchPublicList, @NonNull Switch switchPublic, @NonNull Button btnCancel, @NonNull Button btnSave) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.progressBar = progressBar;
    this.container = container;
    this.ivCover = ivCover;
    this.ivChangeCover = ivChangeCover;
    this.etName = etName;
    this.etDescription = etDescription;
    this.tvPromptSwitchPublicList = tvPromptSwitchPublicList;
    this.switchPublic = switchPublic;
    this.btnCancel = btnCancel;
    this.btnSave = btnSave;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with no parent and no attaching, so the returned root has no parent-derived
   * LayoutParams yet.
   */
  @NonNull
  public static EditUserListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because addView is called on it.
   */
  @NonNull
  public static EditUserListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so it returns the layout's own root, which bind then
    // inspects and casts.
    View root = inflater.inflate(R.layout.edit_user_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks the children in field order, and the first absent id is reported.
   */
  @NonNull
  public static EditUserListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The toolbar and the progress bar are checked before the container cast below, so a missing
      // one of these is reported first.
      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // the root itself
      LinearLayout container = (LinearLayout) rootView;

      // The container cast has already run at this point, so a root that is not a LinearLayout
      // fails with ClassCastException before this view or any later one is checked.
      id = R.id.iv_cover;
      ImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.iv_change_cover;
      Button ivChangeCover = ViewBindings.findChildViewById(rootView, id);
      if (ivChangeCover == null) {
        break missingId;
      }

      id = R.id.et_name;
      EditText etName = ViewBindings.findChildViewById(rootView, id);
      if (etName == null) {
        break missingId;
      }

      id = R.id.et_description;
      EditText etDescription = ViewBindings.findChildViewById(rootView, id);
      if (etDescription == null) {
        break missingId;
      }

      id = R.id.tv_prompt_switch_public_list;
      TextView tvPromptSwitchPublicList = ViewBindings.findChildViewById(rootView, id);
      if (tvPromptSwitchPublicList == null) {
        break missingId;
      }

      id = R.id.switch_public;
      Switch switchPublic = ViewBindings.findChildViewById(rootView, id);
      if (switchPublic == null) {
        break missingId;
      }

      id = R.id.btn_cancel;
      Button btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_save;
      Button btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      // rootView is cast again here, but it is the same object already held in container.
      return new EditUserListBinding((LinearLayout) rootView, toolbar, progressBar, container, ivCover, ivChangeCover, etName, etDescription, tvPromptSwitchPublicList, switchPublic, btnCancel, btnSave);
    }
    // Only reached through a break; id names the first view in the order above that was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
