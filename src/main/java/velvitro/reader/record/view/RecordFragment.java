package velvitro.reader.record.view;

import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.dialog.BaseFragment;

/**
 * Host of a title's detail (the title-detail screens go in its view), opened by id or with the
 * title already loaded.
 */
public class RecordFragment extends BaseFragment {

    /** The screen that can switch to the bookshelf once a title is borrowed. */
    public interface BookshelfRequester {
        void requestBookshelfTab();
    }

    /**
     * registerVisit: where the view of the title is registered as made from; byUser: opened by
     * the user rather than by a link.
     */
    @NonNull
    public static RecordFragment newInstance(@Nullable Parcelable record, @NonNull String recordId,
            @NonNull String registerVisit, boolean autoOpen, boolean byUser) {
        Bundle arguments = new Bundle();
        arguments.putParcelable("bundle_record", record);
        arguments.putString("bundle_record_id", recordId);
        arguments.putString("bundle_register_visit", registerVisit);
        arguments.putBoolean("bundle_auto_open", autoOpen);
        arguments.putBoolean("bundle_by_user", byUser);
        RecordFragment fragment = new RecordFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        return new FrameLayout(requireContext());
    }
}
