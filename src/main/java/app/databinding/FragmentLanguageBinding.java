/*
 * Wraps fragment_language, whose root is itself the LinearLayout exposed as languageList, so
 * getRoot and languageList return the same object and bind does no child lookup.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import es.velvitro.secdigilib.R;

/**
 * Binds fragment_language, the language screen: the list of the languages (its root).
 */
public final class FragmentLanguageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout languageList;

  private FragmentLanguageBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout languageList) {
    this.rootView = rootView;
    this.languageList = languageList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLanguageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_language, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLanguageBinding bind(@NonNull View rootView) {
    // A cast lets null through, so this check keeps both @NonNull fields from being null; the
    // message is only the parameter name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // The root must itself be a LinearLayout, or this cast throws ClassCastException.
    LinearLayout languageList = (LinearLayout) rootView;
    return new FragmentLanguageBinding(languageList, languageList);
  }
}
