/*
 * Gives typed access to the cover-choice dialog's views, whose root must be a LinearLayout.
 * inflate builds the tree and passes the root to bind, which takes the root as the dialog
 * background and looks up the close button, cover chooser and the cancel and save buttons by id.
 * Either all are found and the private constructor stores them, or a NullPointerException names
 * the first missing one.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import velvitro.reader_kotlin.ui.lists.views.CoverChoiceView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import es.velvitro.secdigilib.R;

/**
 * Holds select_cover_dialog. The root is a LinearLayout (also its dialog background), and the other views must exist.
 */
public final class SelectCoverDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The same object as rootView, so changes to its background or padding apply to the whole
   * dialog.
   */
  @NonNull
  public final LinearLayout dialogBackground;

  @NonNull
  public final ImageButton closeButton;

  @NonNull
  public final CoverChoiceView recordsView;

  @NonNull
  public final Button cancelButton;

  @NonNull
  public final Button saveButton;

  private SelectCoverDialogBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout dialogBackground, @NonNull ImageButton closeButton, @NonNull CoverChoiceView recordsView, @NonNull Button cancelButton, @NonNull Button saveButton) {
    this.rootView = rootView;
    this.dialogBackground = dialogBackground;
    this.closeButton = closeButton;
    this.recordsView = recordsView;
    this.cancelButton = cancelButton;
    this.saveButton = saveButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SelectCoverDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view the layout root for bind, while parent still supplies layout
    // params.
    View root = inflater.inflate(R.layout.select_cover_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks the children in field order, and the first absent id is reported.
   */
  @NonNull
  public static SelectCoverDialogBinding bind(@NonNull View rootView) {
    int id;
    // The root is cast before any child is looked up, so a root of another type fails with
    // ClassCastException even when children are missing.
    missingId: {
      // the root itself
      LinearLayout dialogBackground = (LinearLayout) rootView;

      id = R.id.close_button;
      ImageButton closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.records_view;
      CoverChoiceView recordsView = ViewBindings.findChildViewById(rootView, id);
      if (recordsView == null) {
        break missingId;
      }

      id = R.id.cancel_button;
      Button cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.save_button;
      Button saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      // The root is passed twice, once as the root and once as dialogBackground.
      return new SelectCoverDialogBinding((LinearLayout) rootView, dialogBackground, closeButton, recordsView, cancelButton, saveButton);
    }
    // For example, a layout lacking records_view reports "<package>:id/records_view", since
    // close_button was already found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
