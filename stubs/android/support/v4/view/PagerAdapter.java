// Stand-in for the support library's PagerAdapter (android.support.v4.view), the base of
// material-calendarview 1.4.3's month adapter, which no AndroidX build holds: AndroidX's PagerAdapter.
package android.support.v4.view;

public abstract class PagerAdapter extends androidx.viewpager.widget.PagerAdapter {
}
