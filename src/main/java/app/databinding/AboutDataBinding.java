/*
 * Holds the inflated about_data layout and its two required text views. Both inflate overloads
 * inflate the layout without attaching it and hand the root to bind, which looks up each view by
 * id and builds the binding; the root must be a LinearLayout, since bind casts it.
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
 * Binds about_data, the app's data on the about screen: its version and its version code.
 */
public final class AboutDataBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView versionLabel;

  @NonNull
  public final TextView versionCode;

  private AboutDataBinding(@NonNull LinearLayout rootView, @NonNull TextView versionLabel, @NonNull TextView versionCode) {
    this.rootView = rootView;
    this.versionLabel = versionLabel;
    this.versionCode = versionCode;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AboutDataBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout parameters from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AboutDataBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated unattached; when attachToParent is true, parent must not be null, since the view is
    // added to it here.
    View root = inflater.inflate(R.layout.about_data, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AboutDataBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.versionLabel;
      TextView versionLabel = ViewBindings.findChildViewById(rootView, id);
      if (versionLabel == null) {
        break missingId;
      }

      id = R.id.versionCode;
      TextView versionCode = ViewBindings.findChildViewById(rootView, id);
      if (versionCode == null) {
        break missingId;
      }

      return new AboutDataBinding((LinearLayout) rootView, versionLabel, versionCode);
    }
    // For example, when versionCode is missing, id still holds R.id.versionCode and the message
    // carries that view's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
