/*
 * Binds fragment_user_list_detail on a ScrollView root: name, description and info texts, follow,
 * edit and delete buttons, and a container for titles. inflate creates the tree and passes it to
 * bind, which looks up the seven ids in field order and throws for the first absent one. Once
 * built, the binding exposes each view through a final non-null field, while getRoot returns the
 * ScrollView.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import es.velvitro.secdigilib.R;

/**
 * Holds fragment_user_list_detail. The root is a ScrollView, and the seven views must exist.
 */
public final class FragmentUserListDetailBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvInfo;

  /**
   * The three buttons are only fetched by bind; no listener is set in this class.
   */
  @NonNull
  public final Button btnFollow;

  @NonNull
  public final Button btnEdit;

  @NonNull
  public final Button btnDelete;

  @NonNull
  public final LinearLayout titlesContainer;

  /**
   * Private, so instances exist only after bind has found all seven views.
   */
  private FragmentUserListDetailBinding(@NonNull ScrollView rootView, @NonNull TextView tvName, @NonNull TextView tvDescription, @NonNull TextView tvInfo, @NonNull Button btnFollow, @NonNull Button btnEdit, @NonNull Button btnDelete, @NonNull LinearLayout titlesContainer) {
    this.rootView = rootView;
    this.tvName = tvName;
    this.tvDescription = tvDescription;
    this.tvInfo = tvInfo;
    this.btnFollow = btnFollow;
    this.btnEdit = btnEdit;
    this.btnDelete = btnDelete;
    this.titlesContainer = titlesContainer;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUserListDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with false so that attaching stays under the flag; parent then only supplies
    // LayoutParams and must be non-null if the flag is true.
    View root = inflater.inflate(R.layout.fragment_user_list_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks the children in field order, and the first absent id is reported.
   */
  @NonNull
  public static FragmentUserListDetailBinding bind(@NonNull View rootView) {
    // Each step stores its id here before the lookup, so the break leaves the id of the failed
    // view.
    int id;
    missingId: {
      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_description;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tv_info;
      TextView tvInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvInfo == null) {
        break missingId;
      }

      // Worked case: if the three text views resolve but btn_follow does not, id is
      // R.id.btn_follow at the break, btn_edit, btn_delete and titles_container are never checked,
      // and the message names btn_follow.
      id = R.id.btn_follow;
      Button btnFollow = ViewBindings.findChildViewById(rootView, id);
      if (btnFollow == null) {
        break missingId;
      }

      id = R.id.btn_edit;
      Button btnEdit = ViewBindings.findChildViewById(rootView, id);
      if (btnEdit == null) {
        break missingId;
      }

      id = R.id.btn_delete;
      Button btnDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.titles_container;
      LinearLayout titlesContainer = ViewBindings.findChildViewById(rootView, id);
      if (titlesContainer == null) {
        break missingId;
      }

      // Reached only with all seven views in hand; the root must be a ScrollView or the cast
      // throws ClassCastException.
      return new FragmentUserListDetailBinding((ScrollView) rootView, tvName, tvDescription, tvInfo, btnFollow, btnEdit, btnDelete, titlesContainer);
    }
    // getResourceName converts the id into its readable name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
