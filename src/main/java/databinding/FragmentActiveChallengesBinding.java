/*
 * Gives typed access to fragment_active_challenges: an empty-state text, four progress cards and
 * two cards of a separate type. inflate passes the inflated root to bind. bind finds all seven
 * views by id in field order and builds the binding, or throws with the name of the first id it
 * cannot find. The root is a NestedScrollView, and getRoot returns it with that type.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import es.velvitro.secdigilib.R;
import velvitro.reader_kotlin.ui.challenges.views.CardProgressChallenge;
import velvitro.reader_kotlin.ui.challenges.views.CardSetChallenge;

/**
 * Holds fragment_active_challenges: the four challenge cards, the two places to set a goal and the empty text.
 */
public final class FragmentActiveChallengesBinding implements ViewBinding {
  /**
   * bind casts the root to NestedScrollView, so a layout whose root is another class fails with
   * ClassCastException.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final TextView viewEmpty;

  /**
   * The four CardProgressChallenge fields share one type and differ only in the id bind used to
   * find them.
   */
  @NonNull
  public final CardProgressChallenge cardGlobalChallenge;

  @NonNull
  public final CardProgressChallenge cardAssignedChallenge;

  @NonNull
  public final CardProgressChallenge cardMonthlyChallenge;

  /**
   * emptyMonth and emptyDaily are CardSetChallenge, a different type from the progress cards. A
   * view under these ids must be assignable to that type, or bind throws ClassCastException.
   */
  @NonNull
  public final CardSetChallenge emptyMonth;

  @NonNull
  public final CardProgressChallenge cardDailyChallenge;

  @NonNull
  public final CardSetChallenge emptyDaily;

  private FragmentActiveChallengesBinding(@NonNull NestedScrollView rootView, @NonNull TextView viewEmpty, @NonNull CardProgressChallenge cardGlobalChallenge, @NonNull CardProgressChallenge cardAssignedChallenge, @NonNull CardProgressChallenge cardMonthlyChallenge, @NonNull CardSetChallenge emptyMonth, @NonNull CardProgressChallenge cardDailyChallenge, @NonNull CardSetChallenge emptyDaily) {
    this.rootView = rootView;
    this.viewEmpty = viewEmpty;
    this.cardGlobalChallenge = cardGlobalChallenge;
    this.cardAssignedChallenge = cardAssignedChallenge;
    this.cardMonthlyChallenge = cardMonthlyChallenge;
    this.emptyMonth = emptyMonth;
    this.cardDailyChallenge = cardDailyChallenge;
    this.emptyDaily = emptyDaily;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * parent must be non-null when attachToParent is true, because addView is called on it.
   */
  @NonNull
  public static FragmentActiveChallengesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching makes the inflater return the NestedScrollView root itself
    // rather than the parent.
    View root = inflater.inflate(R.layout.fragment_active_challenges, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks the views up in field order; the first required one absent is reported.
   */
  @NonNull
  public static FragmentActiveChallengesBinding bind(@NonNull View rootView) {
    int id;
    // A break leaves the block with id set to the lookup that failed. The return inside the block
    // runs only when all seven views were found.
    missingId: {
      id = R.id.viewEmpty;
      TextView viewEmpty = ViewBindings.findChildViewById(rootView, id);
      if (viewEmpty == null) {
        break missingId;
      }

      id = R.id.cardGlobalChallenge;
      CardProgressChallenge cardGlobalChallenge = ViewBindings.findChildViewById(rootView, id);
      if (cardGlobalChallenge == null) {
        break missingId;
      }

      id = R.id.cardAssignedChallenge;
      CardProgressChallenge cardAssignedChallenge = ViewBindings.findChildViewById(rootView, id);
      if (cardAssignedChallenge == null) {
        break missingId;
      }

      id = R.id.cardMonthlyChallenge;
      CardProgressChallenge cardMonthlyChallenge = ViewBindings.findChildViewById(rootView, id);
      if (cardMonthlyChallenge == null) {
        break missingId;
      }

      id = R.id.emptyMonth;
      CardSetChallenge emptyMonth = ViewBindings.findChildViewById(rootView, id);
      if (emptyMonth == null) {
        break missingId;
      }

      id = R.id.cardDailyChallenge;
      CardProgressChallenge cardDailyChallenge = ViewBindings.findChildViewById(rootView, id);
      if (cardDailyChallenge == null) {
        break missingId;
      }

      id = R.id.emptyDaily;
      CardSetChallenge emptyDaily = ViewBindings.findChildViewById(rootView, id);
      if (emptyDaily == null) {
        break missingId;
      }

      // The NestedScrollView cast happens only after all seven children were found.
      return new FragmentActiveChallengesBinding((NestedScrollView) rootView, viewEmpty, cardGlobalChallenge, cardAssignedChallenge, cardMonthlyChallenge, emptyMonth, cardDailyChallenge, emptyDaily);
    }
    // If, say, only emptyDaily is absent, the six earlier lookups succeed and the message names
    // the emptyDaily resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
