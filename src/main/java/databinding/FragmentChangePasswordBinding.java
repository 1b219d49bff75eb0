/*
 * Gives typed access to the views of the change-password screen. Either inflate form builds the
 * layout's root, optionally attaches it, and calls bind, which finds five views below that root in
 * a fixed order. The two include roots are handed to ChangePasswordFormBinding and
 * ToolbarLayoutBinding as each is found, and the first view that cannot be found makes bind throw
 * NullPointerException with its resource name.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import es.velvitro.secdigilib.R;

/**
 * Binds fragment_change_password, the screen of ChangePasswordFragment: its toolbar, the
 * password form, save and cancel, and the loading indicator.
 */
public final class FragmentChangePasswordBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button buttonCancel;

  @NonNull
  public final Button buttonSave;

  @NonNull
  public final ProgressBar loadingView;

  @NonNull
  public final ChangePasswordFormBinding passwordForm;

  @NonNull
  public final ToolbarLayoutBinding toolbarLayout;

  private FragmentChangePasswordBinding(@NonNull FrameLayout rootView, @NonNull Button buttonCancel, @NonNull Button buttonSave, @NonNull ProgressBar loadingView, @NonNull ChangePasswordFormBinding passwordForm, @NonNull ToolbarLayoutBinding toolbarLayout) {
    this.rootView = rootView;
    this.buttonCancel = buttonCancel;
    this.buttonSave = buttonSave;
    this.loadingView = loadingView;
    this.passwordForm = passwordForm;
    this.toolbarLayout = toolbarLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChangePasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no parent to build layout params from, and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChangePasswordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot false keeps the return value the layout's own root, so bind can cast it to
    // FrameLayout.
    View root = inflater.inflate(R.layout.fragment_change_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChangePasswordBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.buttonCancel;
      Button buttonCancel = ViewBindings.findChildViewById(rootView, id);
      if (buttonCancel == null) {
        break missingId;
      }

      id = R.id.buttonSave;
      Button buttonSave = ViewBindings.findChildViewById(rootView, id);
      if (buttonSave == null) {
        break missingId;
      }

      id = R.id.loadingView;
      ProgressBar loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.passwordForm;
      View passwordFormView = ViewBindings.findChildViewById(rootView, id);
      if (passwordFormView == null) {
        break missingId;
      }
      // The form include is bound as soon as it is found, so this call runs before the toolbar is
      // even looked up.
      ChangePasswordFormBinding passwordForm = ChangePasswordFormBinding.bind(passwordFormView);

      id = R.id.toolbarLayout;
      View toolbarLayoutView = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayoutView == null) {
        break missingId;
      }
      ToolbarLayoutBinding toolbarLayout = ToolbarLayoutBinding.bind(toolbarLayoutView);

      // rootView must be a FrameLayout, or the cast throws ClassCastException.
      return new FragmentChangePasswordBinding((FrameLayout) rootView, buttonCancel, buttonSave, loadingView, passwordForm, toolbarLayout);
    }
    // id still holds the value set before the failed lookup, and getResourceName turns it into a
    // readable name such as one ending in id/buttonSave.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
