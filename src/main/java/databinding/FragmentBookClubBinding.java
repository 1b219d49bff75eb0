/*
 * Gives typed access to the views of the book club screen. inflate builds the layout's own root
 * without attaching it, optionally adds it to the parent, and hands it to bind, which looks each
 * required view up by id below that root. Views inside the buttons, list and empty containers are
 * searched only inside their container, then grouped into the ButtonsLayout, ListLayout and
 * EmptyLayout holders, while the toolbar include is passed to ToolbarLayoutBinding.bind. If any
 * lookup returns null, bind throws NullPointerException naming that view's resource, and no
 * binding is built.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import es.velvitro.secdigilib.R;

/**
 * Holds fragment_book_club: the toolbar (include), the buttons of the learning experiences, the
 * list of experiences, and the empty and loading views. The spacers are in no layout here, so
 * they stay null.
 */
public final class FragmentBookClubBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ToolbarLayoutBinding toolbarLayout;

  @NonNull
  public final ButtonsLayout buttonsLayout;

  @NonNull
  public final ListLayout listLayout;

  @NonNull
  public final EmptyLayout emptyLayout;

  @NonNull
  public final ProgressBar loadingView;

  private FragmentBookClubBinding(@NonNull LinearLayout rootView, @NonNull ToolbarLayoutBinding toolbarLayout,
      @NonNull ButtonsLayout buttonsLayout, @NonNull ListLayout listLayout, @NonNull EmptyLayout emptyLayout,
      @NonNull ProgressBar loadingView) {
    this.rootView = rootView;
    this.toolbarLayout = toolbarLayout;
    this.buttonsLayout = buttonsLayout;
    this.listLayout = listLayout;
    this.emptyLayout = emptyLayout;
    this.loadingView = loadingView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBookClubBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes the call return the layout's own root rather than
    // the parent, which is what bind casts; the parent still supplies layout params for the root.
    View root = inflater.inflate(R.layout.fragment_book_club, parent, false);
    // A true attachToParent needs a non-null parent, since addView is then called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks the views up in field order; the first required one absent is reported.
   */
  @NonNull
  public static FragmentBookClubBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so when the block is left by break it still holds the id of
    // the view that was not found.
    int id;
    missingId: {
      id = R.id.toolbarLayout;
      // ViewBindings.findChildViewById searches the views below rootView, not rootView itself, and
      // returns null when none has this id.
      View toolbarRoot = ViewBindings.findChildViewById(rootView, id);
      if (toolbarRoot == null) {
        break missingId;
      }

      id = R.id.buttonsLayout;
      ConstraintLayout buttonsRoot = ViewBindings.findChildViewById(rootView, id);
      if (buttonsRoot == null) {
        break missingId;
      }
      // From here the button views are searched only under buttonsRoot, so each must sit inside
      // that ConstraintLayout; a view with the same id elsewhere in the tree is not matched.
      id = R.id.createExperience;
      // The result is typed by the variable it is assigned to; createExperience and goToBookClub
      // accept any View, while a view of the wrong type for a TextView or Button variable fails
      // with ClassCastException.
      View createExperience = ViewBindings.findChildViewById(buttonsRoot, id);
      if (createExperience == null) {
        break missingId;
      }
      id = R.id.createExperienceText;
      TextView createExperienceText = ViewBindings.findChildViewById(buttonsRoot, id);
      if (createExperienceText == null) {
        break missingId;
      }
      id = R.id.goToGrades;
      Button goToGrades = ViewBindings.findChildViewById(buttonsRoot, id);
      if (goToGrades == null) {
        break missingId;
      }
      id = R.id.goToCertificates;
      Button goToCertificates = ViewBindings.findChildViewById(buttonsRoot, id);
      if (goToCertificates == null) {
        break missingId;
      }
      id = R.id.goToBookClub;
      View goToBookClub = ViewBindings.findChildViewById(buttonsRoot, id);
      if (goToBookClub == null) {
        break missingId;
      }
      id = R.id.goToBookClubText;
      TextView goToBookClubText = ViewBindings.findChildViewById(buttonsRoot, id);
      if (goToBookClubText == null) {
        break missingId;
      }

      id = R.id.listLayout;
      FrameLayout listRoot = ViewBindings.findChildViewById(rootView, id);
      if (listRoot == null) {
        break missingId;
      }
      id = R.id.recyclerView;
      // The list must be inside listRoot, and the empty message inside emptyRoot below.
      RecyclerView recyclerView = ViewBindings.findChildViewById(listRoot, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.emptyLayout;
      FrameLayout emptyRoot = ViewBindings.findChildViewById(rootView, id);
      if (emptyRoot == null) {
        break missingId;
      }
      id = R.id.emptyMessage;
      TextView emptyMessage = ViewBindings.findChildViewById(emptyRoot, id);
      if (emptyMessage == null) {
        break missingId;
      }

      id = R.id.loadingView;
      ProgressBar loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      // Only reached once all thirteen lookups succeed; rootView must be a LinearLayout or the
      // cast fails with ClassCastException, and the toolbar include is bound here, after every
      // other lookup, rather than where it was found.
      return new FragmentBookClubBinding((LinearLayout) rootView, ToolbarLayoutBinding.bind(toolbarRoot),
          new ButtonsLayout(buttonsRoot, createExperience, createExperienceText, goToGrades, goToCertificates,
              goToBookClub, goToBookClubText),
          new ListLayout(listRoot, recyclerView), new EmptyLayout(emptyRoot, emptyMessage), loadingView);
    }
    // getResourceName turns the stored int into its package:type/entry name, so if goToGrades is
    // missing the message ends in id/goToGrades.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /** The buttons: create an experience, grades, certificates and the club's site. */
  public static final class ButtonsLayout {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final View createExperience;

    @NonNull
    public final TextView createExperienceText;

    @Nullable
    public final View createExperienceSpacer = null;

    @NonNull
    public final Button goToGrades;

    @NonNull
    public final Button goToCertificates;

    @NonNull
    public final View goToBookClub;

    @NonNull
    public final TextView goToBookClubText;

    @Nullable
    public final View bookClubSpacer = null;

    /**
     * Package-private, so the holder is built only from this package, as bind does; it takes no
     * spacer arguments.
     */
    ButtonsLayout(@NonNull ConstraintLayout root, @NonNull View createExperience, @NonNull TextView createExperienceText,
        @NonNull Button goToGrades, @NonNull Button goToCertificates, @NonNull View goToBookClub,
        @NonNull TextView goToBookClubText) {
      this.root = root;
      this.createExperience = createExperience;
      this.createExperienceText = createExperienceText;
      this.goToGrades = goToGrades;
      this.goToCertificates = goToCertificates;
      this.goToBookClub = goToBookClub;
      this.goToBookClubText = goToBookClubText;
    }
  }

  /** The experiences' list. */
  public static final class ListLayout {
    @NonNull
    public final FrameLayout root;

    @NonNull
    public final RecyclerView recyclerView;

    ListLayout(@NonNull FrameLayout root, @NonNull RecyclerView recyclerView) {
      this.root = root;
      this.recyclerView = recyclerView;
    }
  }

  /** What shows when the patron has no experiences. */
  public static final class EmptyLayout {
    @NonNull
    private final FrameLayout root;

    @NonNull
    public final TextView emptyMessage;

    EmptyLayout(@NonNull FrameLayout root, @NonNull TextView emptyMessage) {
      this.root = root;
      this.emptyMessage = emptyMessage;
    }

    /**
     * The container is reached only through this getter, while the message view is a public field.
     */
    @NonNull
    public FrameLayout getRoot() {
      return root;
    }
  }
}
