/*
 * Hosts a vertical list of availability comment items inside an inflated frame. The constructor
 * reads layoutType from the XML attributes before inflating the content. Each setItems call builds
 * a fresh adapter, layout manager, item animator and divider, and passes layoutType on to the
 * adapter. When no layout type was declared, the list's bottom is pinned to the parent before the
 * list is filled.
 */
package velvitro.reader.record.view.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.resources.StyleableIds;

import layoutmanager.WrapLinearLayoutManager;

import es.velvitro.secdigilib.R;

import io.AvailabilityInfo;

import java.util.List;

import adapters.CommentsAdapter;

import compat.ContextDrawables;

import recorddetail.RecordView;

import layoutmanager.CommentItemAnimator;

import app.databinding.ViewPhysicalFrameBinding;

public class PhysicalFrameView extends FrameLayout {
    private ViewPhysicalFrameBinding binding;
    private Context context;
    /**
     * Read once from XML. A value of -1 means the attribute was absent, and setItems then calls
     * applyConstraints.
     */
    private int layoutType;
    /**
     * Kept so a later setItems call can remove the previous divider; otherwise each call would add
     * another and the dividers would stack.
     */
    private DividerItemDecoration dividerDecoration;

    public PhysicalFrameView(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        // Inflated with no parent and then attached with addView, so the layout attributes on the
        // inflated root are not turned into layout params.
        binding = ViewPhysicalFrameBinding.inflate(LayoutInflater.from(context));
        this.context = context;
        addView(binding.getRoot());
    }

    public void setItems(List<AvailabilityInfo.CommentItem> items, RecordView recordView) {
        // Runs on every call while no layout type was declared.
        if (layoutType == -1)
            applyConstraints();

        // Each call builds a new adapter that replaces the one attached before.
        CommentsAdapter adapter = new CommentsAdapter(recordView);

        binding.recyclerView.setLayoutManager(new WrapLinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        binding.recyclerView.setAdapter(adapter);
        binding.recyclerView.setItemAnimator(new CommentItemAnimator());

        DividerItemDecoration decoration = new DividerItemDecoration(context, LinearLayoutManager.VERTICAL);
        Drawable divider = ContextDrawables.getDrawable(context, R.drawable.line_divider);
        decoration.setDrawable(divider);

        if (dividerDecoration != null)
            binding.recyclerView.removeItemDecoration(dividerDecoration);
        dividerDecoration = decoration;
        binding.recyclerView.addItemDecoration(decoration);
        adapter.setLayoutType(layoutType);
        adapter.setItems(items);
    }

    // Anchors the bottom of the list to the bottom of the parent
    private void applyConstraints() {
        ConstraintLayout constraintLayout = findViewById(R.id.physicalConstraint);
        ConstraintSet constraintSet = new ConstraintSet();
        constraintSet.clone(constraintLayout);
        // A margin of 0 puts the list's bottom edge directly on the parent's bottom edge. The
        // cloned set keeps every other constraint as the layout defines it.
        constraintSet.connect(binding.recyclerView.getId(), ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM, 0);
        constraintSet.applyTo(constraintLayout);
    }

    private void readAttributes(Context context, AttributeSet attrs) {
        TypedArray attributes = context.obtainStyledAttributes(attrs, StyleableIds.PhysicalFrameView);
        try {
            // Index 0 is the first attribute of the styleable array, and -1 is returned when it is
            // not set. The finally block recycles the TypedArray even if reading fails.
            layoutType = attributes.getInt(0, -1);
        } finally { attributes.recycle(); }
    }
}
