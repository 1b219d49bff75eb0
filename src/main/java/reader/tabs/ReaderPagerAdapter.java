/*
 * Supplies the reader's three tabs (index, bookmarks and notes) to ViewPager2 and keeps a
 * reference to each tab fragment. The references let it pass every tab a shared ReaderStyle
 * listener and pause or resume the two annotation tabs. Both createFragment and the attach
 * listener set up in the constructor fill the same three fields. setListener stores a new listener
 * and pushes it to every cached tab through refreshFragments.
 */
package reader.tabs;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import es.velvitro.secdigilib.R;

import index.IndexFragment;

import annotations.AnnotationFragment;

import style.ReaderStyle;

public class ReaderPagerAdapter extends FragmentStateAdapter {
    /**
     * Titles by position. The order must match createFragment: 0 is the index, 1 the bookmarks and
     * 2 the notes.
     */
    private final int[] tabTitles = new int[]{
            R.string.READER_INDEX,
            R.string.EREADER_BOOKMARKS,
            R.string.EREADER_NOTES
    };

    private ReaderStyle listener;

    private AnnotationFragment notesFragment;
    private AnnotationFragment bookmarksFragment;
    private IndexFragment indexFragment;


    public ReaderPagerAdapter(
            @NonNull FragmentManager fragmentManager,
            @NonNull Lifecycle lifecycle,
            ReaderStyle listener
    ) {
        super(fragmentManager, lifecycle);
        // A null listener leaves the field null, and tabs then receive null until setListener is
        // called.
        if (listener != null) {
            this.listener = listener;
        }
        // Tabs restored from saved state after a configuration change, which createFragment does
        // not build, are cached and given the listener as they attach, like the ones it builds.
        fragmentManager.addFragmentOnAttachListener((manager, page) -> {
            // The isBookmarks check must come before the plain AnnotationFragment branch, because
            // both tab kinds are AnnotationFragment. Any other fragment returns before the cast
            // below.
            if (page instanceof IndexFragment) {
                indexFragment = (IndexFragment) page;
            } else if (page instanceof AnnotationFragment && ((AnnotationFragment) page).isBookmarks()) {
                bookmarksFragment = (AnnotationFragment) page;
            } else if (page instanceof AnnotationFragment) {
                notesFragment = (AnnotationFragment) page;
            } else {
                return;
            }
            ((ReaderListFragment) page).setListener(this.listener);
        });
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        switch (position) {
            case 0:
                // A cached fragment is reused and not rebuilt, so a tab restored through the
                // attach listener is returned again here.
                if (indexFragment == null) {
                    indexFragment = IndexFragment.newInstance();
                }
                indexFragment.setListener(listener);
                return indexFragment;
            case 1:
                if (bookmarksFragment == null) {
                    // newInstance(0) fills the bookmarks field and newInstance(1) fills the notes
                    // field. The attach listener tells the two apart only through isBookmarks.
                    bookmarksFragment = AnnotationFragment
                            .newInstance(0);
                }
                bookmarksFragment.setListener(listener);
                return bookmarksFragment;
            case 2:
                if (notesFragment == null) {
                    notesFragment = AnnotationFragment
                            .newInstance(1);
                }
                notesFragment.setListener(listener);
                return notesFragment;
            // Not reached while getItemCount returns 3.
            default:
                return AnnotationFragment.newInstance(1);
        }
    }

    @Override
    public int getItemCount() {
        // Fixed tab count, which has to equal the length of tabTitles.
        return 3;
    }

    /**
     * Only the annotation tabs are paused and resumed, and the index tab is left alone. The null
     * checks skip tabs that have not been created yet.
     */
    public void pauseFragments() {
        if (bookmarksFragment != null) {
            bookmarksFragment.pauseFragment();
        }
        if (notesFragment != null) {
            notesFragment.pauseFragment();
        }
    }

    public CharSequence getPageTitle(@NonNull Context context, int position) {
        // position must be 0 to 2; any other value throws ArrayIndexOutOfBoundsException.
        return context.getString(tabTitles[position]);
    }

    /**
     * Notes are resumed before bookmarks, the reverse of the order in pauseFragments.
     */
    public void resumeFragments() {
        if (notesFragment != null) {
            notesFragment.resumeFragment();
        }
        if (bookmarksFragment != null) {
            bookmarksFragment.resumeFragment();
        }
    }

    public void refreshFragments() {
        if (indexFragment != null) {
            indexFragment.setListener(listener);
        }
        if (notesFragment != null) {
            notesFragment.setListener(listener);
        }
        if (bookmarksFragment != null) {
            bookmarksFragment.setListener(listener);
        }
    }

    public void setListener(ReaderStyle listener) {
        // Tabs that already exist get the new listener at once. Tabs built later receive it in
        // createFragment or when they attach.
        this.listener = listener;
        refreshFragments();
    }
}
