/*
 * Wraps an inflated popup_menu layout with three TextView options under a LinearLayout root. Both
 * inflate overloads reach bind, which finds first_option, second_option and extra_option in that
 * order. It throws with the resource name of the first one missing.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import es.velvitro.secdigilib.R;

/**
 * Holds popup_menu, a card's options. The root is a LinearLayout, and the three options must exist.
 */
public final class PopupMenuBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView firstOption;

  @NonNull
  public final TextView secondOption;

  @NonNull
  public final TextView extraOption;

  private PopupMenuBinding(@NonNull LinearLayout rootView, @NonNull TextView firstOption, @NonNull TextView secondOption, @NonNull TextView extraOption) {
    this.rootView = rootView;
    this.firstOption = firstOption;
    this.secondOption = secondOption;
    this.extraOption = extraOption;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupMenuBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the inflater builds no LayoutParams, so the root's layout_ attributes go
    // unused until a parent supplies some.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent gives only LayoutParams. Attaching happens below, so bind always gets the menu's
    // own root.
    View root = inflater.inflate(R.layout.popup_menu, parent, false);
    if (attachToParent) {
      // An attachToParent of true requires a non-null parent, because addView is called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks the children in field order, and the first absent id is reported.
   */
  @NonNull
  public static PopupMenuBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is set before each search, so a break leaves it naming the absent option.
      id = R.id.first_option;
      TextView firstOption = ViewBindings.findChildViewById(rootView, id);
      if (firstOption == null) {
        break missingId;
      }

      id = R.id.second_option;
      TextView secondOption = ViewBindings.findChildViewById(rootView, id);
      if (secondOption == null) {
        break missingId;
      }

      id = R.id.extra_option;
      TextView extraOption = ViewBindings.findChildViewById(rootView, id);
      if (extraOption == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout; any other root throws ClassCastException.
      return new PopupMenuBinding((LinearLayout) rootView, firstOption, secondOption, extraOption);
    }
    // Only a break reaches here. For example, with second_option missing, the message names
    // second_option even if extra_option is also absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
