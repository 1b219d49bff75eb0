/*
 * Binds the main activity layout for either screen size. inflate turns the layout into views and
 * hands the root to bind, which finds each child by id and builds one holder. Views that exist in
 * only one layout variant are looked up without a check and may be null. The navigation host and
 * the player container must exist, or bind throws. The holder keeps no other state, so a new one
 * is made for every root.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.navigation.NavigationView;

import es.velvitro.secdigilib.R;

/**
 * Holds activity_main. The phone layout has bottomNavigation; the 7- and 10-inch one
 * (layout-sw600dp) has contentFrame, drawer, navigationView and drawerFragment instead, so those
 * fields are null on the other size. navHostFragmentActivityMain2 and playerView are in both.
 */
public final class ActivityMainBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the given view to LinearLayout, so a root of any other type
   * fails with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @Nullable
  public final BottomNavigationView bottomNavigation;

  @Nullable
  public final LinearLayout contentFrame;

  @Nullable
  public final FrameLayout drawer;

  @Nullable
  public final FrameLayout drawerFragment;

  @NonNull
  public final FragmentContainerView navHostFragmentActivityMain2;

  @Nullable
  public final NavigationView navigationView;

  @NonNull
  public final FrameLayout playerView;

  /**
   * Private, so instances come only from bind, after it has found both required views.
   */
  private ActivityMainBinding(@NonNull LinearLayout rootView,
      @Nullable BottomNavigationView bottomNavigation, @Nullable LinearLayout contentFrame,
      @Nullable FrameLayout drawer, @Nullable FrameLayout drawerFragment,
      @NonNull FragmentContainerView navHostFragmentActivityMain2,
      @Nullable NavigationView navigationView, @NonNull FrameLayout playerView) {
    this.rootView = rootView;
    this.bottomNavigation = bottomNavigation;
    this.contentFrame = contentFrame;
    this.drawer = drawer;
    this.drawerFragment = drawerFragment;
    this.navHostFragmentActivityMain2 = navHostFragmentActivityMain2;
    this.navigationView = navigationView;
    this.playerView = playerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no layout params from a container and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false even when attachToParent is true, so the root, not the parent, is
    // what gets bound. A true attachToParent needs a non-null parent, which then takes the root
    // through addView.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The size-dependent views are looked up without a check; the two views of both layouts are
   * required, and the first one absent is reported.
   */
  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // Holds the id of the required view being looked up, so a break out of the labelled block
    // reports exactly that view.
    int id;
    missingId: {
      BottomNavigationView bottomNavigation = ViewBindings.findChildViewById(rootView, R.id.bottom_navigation);

      // On the tablet layout the root itself is content_frame.
      LinearLayout contentFrame = rootView.getId() == R.id.content_frame ? (LinearLayout) rootView : null;

      // drawer, drawer_fragment and navigation_view are searched among the root's descendants and
      // stay null when absent, with no check after.
      FrameLayout drawer = ViewBindings.findChildViewById(rootView, R.id.drawer);

      FrameLayout drawerFragment = ViewBindings.findChildViewById(rootView, R.id.drawer_fragment);

      // Set just before the lookup, so if only this view is missing, the error names
      // nav_host_fragment_activity_main2.
      id = R.id.nav_host_fragment_activity_main2;
      FragmentContainerView navHostFragmentActivityMain2 = ViewBindings.findChildViewById(rootView, id);
      if (navHostFragmentActivityMain2 == null) {
        break missingId;
      }

      NavigationView navigationView = ViewBindings.findChildViewById(rootView, R.id.navigation_view);

      // If the host was found but this view is not, id now holds player_view, and the message ends
      // in the full name of that id.
      id = R.id.player_view;
      FrameLayout playerView = ViewBindings.findChildViewById(rootView, id);
      if (playerView == null) {
        break missingId;
      }

      return new ActivityMainBinding((LinearLayout) rootView, bottomNavigation, contentFrame, drawer,
          drawerFragment, navHostFragmentActivityMain2, navigationView, playerView);
    }
    // Reached only through a break. getResourceName gives the id in its full package:type/entry
    // form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
