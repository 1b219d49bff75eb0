/*
 * Gives the content part of a hold or history card typed references to its texts, layouts and
 * buttons. inflate builds item_checkout_history_content and calls bind. bind looks up nineteen
 * children in a fixed order and throws with the id of the first one absent. The constructor also
 * fills a second set of fields, nine of them aliases of views already found, so code written
 * against either set of names reaches the same views. A tenth field, endContentLayout, is found
 * separately in the constructor and is not checked by bind.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import velvitro.reader.utils.widgets.ButtonView;

import es.velvitro.secdigilib.R;

/**
 * Holds item_checkout_history_content, the texts and buttons of a hold's card (the content of ItemCheckoutHistoryBinding). The root is a ConstraintLayout, and every view must exist.
 */
public final class ItemCheckoutHistoryContentBinding implements ViewBinding {
  /**
   * Typed as ConstraintLayout, the class bind casts the root to.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Filled from the view whose id is title; the title field below points at the same object.
   */
  @NonNull
  public final TextView titleValue;

  @NonNull
  public final TextView authorValue;

  @NonNull
  public final ImageButton deleteButton;

  /**
   * Found and checked in bind, unlike endContentLayout, which comes from a separate lookup in the
   * constructor.
   */
  @NonNull
  public final LinearLayout startContentLayout;

  /**
   * Comes from the id label_start_title, so the local name in bind and the id do not match;
   * labelStartTitle is the same view.
   */
  @NonNull
  public final TextView statusLabel;

  @NonNull
  public final LinearLayout statusContainer;

  @NonNull
  public final ImageView statusIcon;

  @NonNull
  public final TextView statusValue;

  /**
   * requestLabel and requestDate come from label_end_title and label_end_content, and are also
   * exposed as labelEndTitle and labelEndContent.
   */
  @NonNull
  public final TextView requestLabel;

  @NonNull
  public final TextView requestDate;

  /**
   * Holds the label_start_title_bottom and label_start_content_bottom texts, which bind stores as
   * noticeDateLabel and noticeDateValue.
   */
  @NonNull
  public final LinearLayout startContentLayoutBottom;

  @NonNull
  public final TextView noticeDateLabel;

  @NonNull
  public final TextView noticeDateValue;

  @NonNull
  public final LinearLayout endContentLayoutBottom;

  /**
   * reservedUntilLabel and reservedUntilDate come from label_end_title_bottom and
   * label_end_content_bottom, inside endContentLayoutBottom.
   */
  @NonNull
  public final TextView reservedUntilLabel;

  @NonNull
  public final TextView reservedUntilDate;

  /**
   * Has no alias; it is reached only under this name.
   */
  @NonNull
  public final TextView labelNotAvailable;

  /**
   * A Space with no content of its own, found under the actions_anchor id and also reachable as
   * actionAnchor.
   */
  @NonNull
  public final Space actionsAnchor;

  /**
   * A ButtonView, not a plain Button, so a view of another class under loan_button throws
   * ClassCastException at its lookup. mainActionButton refers to the same object.
   */
  @NonNull
  public final ButtonView loanButton;

  /**
   * The history card's names of the same views (HoldsAdapter and CheckoutsHistoryAdapter share this
   * card): the title, author, dates, options and main action, and the block of the second date.
   */
  @NonNull
  public final TextView title;

  /**
   * Same object as authorValue.
   */
  @NonNull
  public final TextView author;

  @NonNull
  public final TextView labelStartTitle;

  @NonNull
  public final TextView labelStartContent;

  @NonNull
  public final TextView labelEndTitle;

  @NonNull
  public final TextView labelEndContent;

  /**
   * Same object as deleteButton; the delete_button view is reached under both names.
   */
  @NonNull
  public final ImageButton optionsButton;

  @NonNull
  public final ButtonView mainActionButton;

  @NonNull
  public final Space actionAnchor;

  /**
   * The only field not taken from bind's arguments; the constructor fills it with its own lookup.
   */
  @NonNull
  public final LinearLayout endContentLayout;

  /**
   * Takes the root and nineteen views in bind's order, and derives every other field from them in
   * the body.
   */
  private ItemCheckoutHistoryContentBinding(@NonNull ConstraintLayout rootView, @NonNull TextView titleValue, @NonNull TextView authorValue, @NonNull ImageButton deleteButton, @NonNull LinearLayout startContentLayout, @NonNull TextView statusLabel, @NonNull LinearLayout statusContainer, @NonNull ImageView statusIcon, @NonNull TextView statusValue, @NonNull TextView requestLabel, @NonNull TextView requestDate, @NonNull LinearLayout startContentLayoutBottom, @NonNull TextView noticeDateLabel, @NonNull TextView noticeDateValue, @NonNull LinearLayout endContentLayoutBottom, @NonNull TextView reservedUntilLabel, @NonNull TextView reservedUntilDate, @NonNull TextView labelNotAvailable, @NonNull Space actionsAnchor, @NonNull ButtonView loanButton) {
    this.rootView = rootView;
    this.titleValue = titleValue;
    this.authorValue = authorValue;
    this.deleteButton = deleteButton;
    this.startContentLayout = startContentLayout;
    this.statusLabel = statusLabel;
    this.statusContainer = statusContainer;
    this.statusIcon = statusIcon;
    this.statusValue = statusValue;
    this.requestLabel = requestLabel;
    this.requestDate = requestDate;
    this.startContentLayoutBottom = startContentLayoutBottom;
    this.noticeDateLabel = noticeDateLabel;
    this.noticeDateValue = noticeDateValue;
    this.endContentLayoutBottom = endContentLayoutBottom;
    this.reservedUntilLabel = reservedUntilLabel;
    this.reservedUntilDate = reservedUntilDate;
    this.labelNotAvailable = labelNotAvailable;
    this.actionsAnchor = actionsAnchor;
    this.loanButton = loanButton;
    // Each alias is assigned the same reference as its counterpart, so setting text or listeners
    // through either name acts on one view.
    this.title = titleValue;
    this.author = authorValue;
    this.labelStartTitle = statusLabel;
    this.labelStartContent = statusValue;
    this.labelEndTitle = requestLabel;
    this.labelEndContent = requestDate;
    this.optionsButton = deleteButton;
    this.mainActionButton = loanButton;
    this.actionAnchor = actionsAnchor;
    // Found with findViewById on the root rather than by bind's checked lookups, so
    // end_content_layout does not take part in bind's missing-view check.
    this.endContentLayout = rootView.findViewById(R.id.end_content_layout);
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without attaching so bind receives the content's own root; attaching needs a non-null
   * parent.
   */
  @NonNull
  public static ItemCheckoutHistoryContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_checkout_history_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks the children in field order, and the first absent id is reported.
   */
  @NonNull
  public static ItemCheckoutHistoryContentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The variable names differ from the ids: for example, label_start_content is stored as
      // statusValue and then exposed as labelStartContent. The id set before each search is the
      // one an error reports.
      id = R.id.title;
      TextView titleValue = ViewBindings.findChildViewById(rootView, id);
      if (titleValue == null) {
        break missingId;
      }

      id = R.id.author;
      TextView authorValue = ViewBindings.findChildViewById(rootView, id);
      if (authorValue == null) {
        break missingId;
      }

      id = R.id.delete_button;
      ImageButton deleteButton = ViewBindings.findChildViewById(rootView, id);
      if (deleteButton == null) {
        break missingId;
      }

      id = R.id.start_content_layout;
      LinearLayout startContentLayout = ViewBindings.findChildViewById(rootView, id);
      if (startContentLayout == null) {
        break missingId;
      }

      // From here on the ids follow a start/end and top/bottom naming, while the variables use
      // status, request, notice and reserved names.
      id = R.id.label_start_title;
      TextView statusLabel = ViewBindings.findChildViewById(rootView, id);
      if (statusLabel == null) {
        break missingId;
      }

      id = R.id.status_container;
      LinearLayout statusContainer = ViewBindings.findChildViewById(rootView, id);
      if (statusContainer == null) {
        break missingId;
      }

      id = R.id.status_icon;
      ImageView statusIcon = ViewBindings.findChildViewById(rootView, id);
      if (statusIcon == null) {
        break missingId;
      }

      id = R.id.label_start_content;
      TextView statusValue = ViewBindings.findChildViewById(rootView, id);
      if (statusValue == null) {
        break missingId;
      }

      id = R.id.label_end_title;
      TextView requestLabel = ViewBindings.findChildViewById(rootView, id);
      if (requestLabel == null) {
        break missingId;
      }

      id = R.id.label_end_content;
      TextView requestDate = ViewBindings.findChildViewById(rootView, id);
      if (requestDate == null) {
        break missingId;
      }

      id = R.id.start_content_layout_bottom;
      LinearLayout startContentLayoutBottom = ViewBindings.findChildViewById(rootView, id);
      if (startContentLayoutBottom == null) {
        break missingId;
      }

      // The bottom row mirrors the top one: label_start_title_bottom goes to noticeDateLabel, and
      // label_end_title_bottom goes to reservedUntilLabel further down.
      id = R.id.label_start_title_bottom;
      TextView noticeDateLabel = ViewBindings.findChildViewById(rootView, id);
      if (noticeDateLabel == null) {
        break missingId;
      }

      id = R.id.label_start_content_bottom;
      TextView noticeDateValue = ViewBindings.findChildViewById(rootView, id);
      if (noticeDateValue == null) {
        break missingId;
      }

      id = R.id.end_content_layout_bottom;
      LinearLayout endContentLayoutBottom = ViewBindings.findChildViewById(rootView, id);
      if (endContentLayoutBottom == null) {
        break missingId;
      }

      id = R.id.label_end_title_bottom;
      TextView reservedUntilLabel = ViewBindings.findChildViewById(rootView, id);
      if (reservedUntilLabel == null) {
        break missingId;
      }

      id = R.id.label_end_content_bottom;
      TextView reservedUntilDate = ViewBindings.findChildViewById(rootView, id);
      if (reservedUntilDate == null) {
        break missingId;
      }

      // Checked after the date texts, so with both label_not_available and loan_button absent, the
      // error names label_not_available.
      id = R.id.label_not_available;
      TextView labelNotAvailable = ViewBindings.findChildViewById(rootView, id);
      if (labelNotAvailable == null) {
        break missingId;
      }

      id = R.id.actions_anchor;
      Space actionsAnchor = ViewBindings.findChildViewById(rootView, id);
      if (actionsAnchor == null) {
        break missingId;
      }

      id = R.id.loan_button;
      ButtonView loanButton = ViewBindings.findChildViewById(rootView, id);
      if (loanButton == null) {
        break missingId;
      }

      // Reached only after all nineteen lookups have succeeded; the cast throws ClassCastException
      // if the root is not a ConstraintLayout.
      return new ItemCheckoutHistoryContentBinding((ConstraintLayout) rootView, titleValue, authorValue, deleteButton, startContentLayout, statusLabel, statusContainer, statusIcon, statusValue, requestLabel, requestDate, startContentLayoutBottom, noticeDateLabel, noticeDateValue, endContentLayoutBottom, reservedUntilLabel, reservedUntilDate, labelNotAvailable, actionsAnchor, loanButton);
    }
    // Resolves the numeric id left by the break into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
