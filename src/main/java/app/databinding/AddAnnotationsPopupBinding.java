/*
 * Inflates or binds the popup_add_annotations layout and keeps typed references to its views:
 * accept and cancel buttons, an edit field, a close image and two text views under a
 * ConstraintLayout root. Both inflate overloads end in bind. bind looks up each required child by
 * id, in a fixed order. It returns an instance holding all of them, or throws a
 * NullPointerException naming the first id it could not find. All fields are final, so an instance
 * stays tied to the one view tree it was built from.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import es.velvitro.secdigilib.R;

import velvitro.reader.utils.widgets.ButtonView;

public final class AddAnnotationsPopupBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ButtonView acceptButton;

  @NonNull
  public final ButtonView cancelButton;

  /**
   * This is the same object as rootView: bind casts the root itself instead of searching for a
   * child with this name.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final AppCompatEditText editText;

  @NonNull
  public final AppCompatImageView closeButton;

  @NonNull
  public final AppCompatTextView text;

  @NonNull
  public final AppCompatTextView title;

  private AddAnnotationsPopupBinding(@NonNull ConstraintLayout rootView,
      @NonNull ButtonView acceptButton, @NonNull ButtonView cancelButton,
      @NonNull ConstraintLayout container, @NonNull AppCompatEditText editText,
      @NonNull AppCompatImageView closeButton, @NonNull AppCompatTextView text,
      @NonNull AppCompatTextView title) {
    this.rootView = rootView;
    this.acceptButton = acceptButton;
    this.cancelButton = cancelButton;
    this.container = container;
    this.editText = editText;
    this.closeButton = closeButton;
    this.text = text;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddAnnotationsPopupBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to build layout params from, and the root
    // is left unattached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddAnnotationsPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout params for that parent while still
    // returning the inflated root. With true it would return the parent instead. The attach step
    // is done by hand below.
    View root = inflater.inflate(R.layout.popup_add_annotations, parent, false);
    // When attachToParent is true, parent must not be null, since addView is then called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddAnnotationsPopupBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its id set for the error below.
    int id;
    missingId: {
      id = R.id.accept_edit_note;
      ButtonView acceptButton = ViewBindings.findChildViewById(rootView, id);
      if (acceptButton == null) {
        break missingId;
      }

      id = R.id.cancel_edit_note;
      ButtonView cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException here, before the remaining
      // lookups, not the missing-view error.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.editText;
      AppCompatEditText editText = ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      id = R.id.ivClose;
      AppCompatImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.tvText;
      AppCompatTextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new AddAnnotationsPopupBinding((ConstraintLayout) rootView, acceptButton, cancelButton,
          container, editText, closeButton, text, title);
    }
    // id still holds the last value assigned before the break, which is the failed lookup. For
    // example, a missing cancel button gives the full package:type/entry name of cancel_edit_note.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
