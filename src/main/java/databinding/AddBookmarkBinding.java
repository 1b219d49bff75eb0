/*
 * Gives typed access to the add_bookmark layout. inflate creates its tree and passes the root to
 * bind, which finds the close button, the text input and the save button by id and fails on the
 * first one absent. The background is not looked up: it is the root itself, so backgroundView and
 * getRoot() return the same LinearLayout.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import es.velvitro.secdigilib.R;

/**
 * Holds add_bookmark, whose root is the background view. Each child must exist.
 */
public final class AddBookmarkBinding implements ViewBinding {
  @NonNull
  private final android.widget.LinearLayout rootView;

  @NonNull
  public final android.widget.LinearLayout backgroundView;

  @NonNull
  public final android.widget.Button closeButton;

  @NonNull
  public final android.widget.EditText bookmarkInput;

  @NonNull
  public final android.widget.Button saveButton;

  /**
   * The constructor takes no background argument and stores rootView in both fields, so
   * backgroundView aliases the root.
   */
  private AddBookmarkBinding(@NonNull android.widget.LinearLayout rootView, @NonNull android.widget.Button closeButton, @NonNull android.widget.EditText bookmarkInput, @NonNull android.widget.Button saveButton) {
    this.rootView = rootView;
    this.backgroundView = rootView;
    this.closeButton = closeButton;
    this.bookmarkInput = bookmarkInput;
    this.saveButton = saveButton;
  }

  @Override
  @NonNull
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddBookmarkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned View the inflated root. With attachToParent true the caller
    // must supply a non-null parent, or addView throws.
    View root = inflater.inflate(R.layout.add_bookmark, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks the children in field order, and the first absent id is reported.
   */
  @NonNull
  public static AddBookmarkBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.close_button;
      android.widget.Button closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.bookmark_input;
      android.widget.EditText bookmarkInput = ViewBindings.findChildViewById(rootView, id);
      if (bookmarkInput == null) {
        break missingId;
      }

      id = R.id.save_button;
      android.widget.Button saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      // The root must be a LinearLayout; any other root type makes this cast throw.
      return new AddBookmarkBinding((android.widget.LinearLayout) rootView, closeButton, bookmarkInput, saveButton);
    }
    // Reached only by a break, with id holding the missing view's resource. For example, it holds
    // R.id.bookmark_input when the close button was found but the input was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
