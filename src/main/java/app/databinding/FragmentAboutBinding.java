/*
 * Wraps an inflated fragment_about view, exposing its toolbar and a nested AboutDataBinding for
 * the aboutData child. bind finds the toolbar, then the aboutData view, which it passes to
 * AboutDataBinding.bind; it throws with the resource name of the first id not found.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.appcompat.widget.Toolbar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import es.velvitro.secdigilib.R;

/**
 * Binds fragment_about, the about screen: the toolbar and the app's data (about_data).
 */
public final class FragmentAboutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final AboutDataBinding aboutData;

  private FragmentAboutBinding(@NonNull LinearLayout rootView, @NonNull Toolbar toolbar, @NonNull AboutDataBinding aboutData) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.aboutData = aboutData;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment; with a null parent the inflater has no container to
   * take the root's layout parameters from.
   */
  @NonNull
  public static FragmentAboutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because addView is called on it.
   */
  @NonNull
  public static FragmentAboutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_about, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAboutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.aboutData;
      View aboutDataView = ViewBindings.findChildViewById(rootView, id);
      if (aboutDataView == null) {
        break missingId;
      }
      // Runs only once the lookup has proved the aboutData view exists; id is still R.id.aboutData
      // during this call.
      AboutDataBinding aboutData = AboutDataBinding.bind(aboutDataView);

      return new FragmentAboutBinding((LinearLayout) rootView, toolbar, aboutData);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
