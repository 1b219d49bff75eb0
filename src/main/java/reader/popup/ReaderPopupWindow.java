/*
 * Popup that lists a PopupAdapter's items in a RecyclerView inflated from ReaderPopupBinding.
 * bindAdapter gives the list a height based on its item count, and showAtLocation moves y up by
 * that height, then shifts accessibility focus to the list after a delay. bindAdapter therefore
 * has to run before showAtLocation, or the height is still 0 and the popup is not moved up.
 */
package reader.popup;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityNodeInfo;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding.ReaderPopupBinding;

import utils.StringUtils;

import menu.PopupAdapter;

import widget.BasePopupWindow;

import style.ReaderStyle;

public class ReaderPopupWindow extends BasePopupWindow {

    private ReaderPopupBinding binding;
    /**
     * Height in pixels, set by bindAdapter and subtracted from y in showAtLocation; it stays 0
     * until an adapter is bound.
     */
    private int contentHeight = 0;

    public ReaderPopupWindow(@NonNull Context context) {
        super(context);
        setupWindow(context);
    }

    private void setupWindow(@NonNull Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        binding = app.databinding.ReaderPopupBinding.inflate(inflater);

        setContentView(binding.getRoot());
        // The popup has no window background. It takes touches and outside touch events, while
        // setFocusable(false) leaves key focus with the window beneath.
        setBackgroundDrawable(null);
        setElevation(24f);
        setTouchable(true);
        setFocusable(false);
        setOutsideTouchable(true);

    }

    /**
     * Moves focus and accessibility focus to the popup list.
     */
    private void focusAccessibilityTarget() {
        binding.recycler.requestFocus();
        binding.recycler.performAccessibilityAction(AccessibilityNodeInfo.ACTION_ACCESSIBILITY_FOCUS, null);
    }

    public void bindAdapter(PopupAdapter adapter) {
        final RecyclerView recycler = binding.recycler;
        recycler.setLayoutManager(new LinearLayoutManager(recycler.getContext()));
        recycler.setAdapter(adapter);

        // The height is reset first so that binding again does not add to the old value. Each item
        // adds dpToPx(48) and 16dp is added once, so three items give about 160dp in pixels.
        contentHeight = 0;
        for (int i = 0; i <  adapter.getItemCount(); i++) {
            contentHeight += StringUtils.dpToPx(48);
        }
        contentHeight += StringUtils.dpToPx(16);

        // The computed height is applied to the recycler's layout params, not to the popup
        // window's own size.
        ViewGroup.LayoutParams params = binding.recycler.getLayoutParams();
        params.height = contentHeight;
        binding.recycler.setLayoutParams(params);
        binding.recycler.requestLayout();
    }

    public void setBackgroundStyle(ReaderStyle style) {
        binding.background.setBackground(
                style.createBackground(binding.recycler.getContext(), false, false)
        );
    }

    @Override
    public void setWidth(int width) {
        // This override sizes the recycler's layout params and does not call the superclass, so
        // the window width itself is left unchanged.
        ViewGroup.LayoutParams params = binding.recycler.getLayoutParams();
        params.width = width;
        binding.recycler.setLayoutParams(params);
        binding.recycler.requestLayout();
    }

    @Override
    public void showAtLocation(@NonNull View parent, int gravity, int x, int y) {
        // The focus move is posted on the recycler with a 500 ms delay, so it runs after
        // super.showAtLocation has returned.
        binding.recycler.postDelayed(
                () -> this.focusAccessibilityTarget(),
                500L
        );
        super.showAtLocation(parent, gravity, x, y - contentHeight);
    }
}
