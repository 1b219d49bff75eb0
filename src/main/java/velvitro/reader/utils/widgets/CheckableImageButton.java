/*
 * Image button with a checked state shown both in its drawables and to accessibility services.
 * setChecked stores the flag only when it changes, refreshes the drawable state so state_checked
 * selectors switch, and sends a content-changed event. toggle flips the flag. The accessibility
 * delegate marks the view as checkable and reports the current state on each node and event it
 * initializes.
 */
package velvitro.reader.utils.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.widget.Checkable;

import androidx.appcompat.widget.AppCompatImageButton;

import androidx.core.view.AccessibilityDelegateCompat;
import androidx.core.view.ViewCompat;

import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;

import zendesk.chat.R;

public class CheckableImageButton extends AppCompatImageButton implements Checkable {

    /**
     * Merged into the drawable state only while checked, so selectors keyed on state_checked pick
     * their checked item.
     */
    private static final int[] CHECKED_STATE_SET = {
            android.R.attr.state_checked
    };

    private boolean checked;

    public CheckableImageButton(Context context, AttributeSet attrs) {
        // Uses imageButtonStyle as the default style attribute, so the button looks like a plain
        // image button unless a style overrides it.
        this(context, attrs, R.attr.imageButtonStyle);
    }

    public CheckableImageButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        ViewCompat.setAccessibilityDelegate(
                this,
                new AccessibilityDelegateCompat() {
                    @Override
                    public void onInitializeAccessibilityEvent(
                            View host,
                            AccessibilityEvent event) {
                        super.onInitializeAccessibilityEvent(host, event);
                        // Reads the live flag each time, so events always carry the current state
                        // rather than the state at construction.
                        event.setChecked(isChecked());
                    }

                    @Override
                    public void onInitializeAccessibilityNodeInfo(
                            View host,
                            AccessibilityNodeInfoCompat info) {
                        super.onInitializeAccessibilityNodeInfo(host, info);
                        info.setCheckable(true);
                        info.setChecked(isChecked());
                    }
                });
    }

    @Override
    public boolean isChecked() {
        return checked;
    }


    @Override
    public int[] onCreateDrawableState(int extraSpace) {
        if (checked) {
            // Asks for extra slots in the state array so that mergeDrawableStates has room to
            // append state_checked.
            int[] drawableState = super.onCreateDrawableState(extraSpace + CHECKED_STATE_SET.length);
            mergeDrawableStates(drawableState, CHECKED_STATE_SET);
            return drawableState;
        } else {
            return super.onCreateDrawableState(extraSpace);
        }
    }

    @Override
    public void setChecked(boolean checked) {
        // Repeating the same value does nothing, which avoids redundant redraws and accessibility
        // events.
        if (this.checked != checked) {
            this.checked = checked;
            refreshDrawableState();
            sendAccessibilityEvent(AccessibilityEvent.TYPE_WINDOW_CONTENT_CHANGED);
        }
    }

    @Override
    public void toggle() {
        setChecked(!checked);
    }

}
