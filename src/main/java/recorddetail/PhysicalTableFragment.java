/*
 * Hosts a PhysicalFrameView that lists a record's physical comment items under the physical table
 * title, with an emptied options menu. onCreateView inflates the layout and finds the frame.
 * showPhysicalFrame hands the items and the RecordView to that frame, so it can only be called
 * once the view exists.
 */
package recorddetail;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import es.velvitro.secdigilib.R;

import io.AvailabilityInfo;

import java.util.List;

import velvitro.reader.record.view.widget.PhysicalFrameView;

import app.dialog.BaseFragment;

public class PhysicalTableFragment extends BaseFragment {
    PhysicalFrameView physicalFrame;

    public static PhysicalTableFragment newInstance() {

        Bundle arguments = new Bundle();

        PhysicalTableFragment fragment = new PhysicalTableFragment();
        fragment.setArguments(arguments);

        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    /**
     * recordView goes straight to the frame along with the items; this fragment keeps neither of
     * them.
     */
    public void showPhysicalFrame(List<AvailabilityInfo.CommentItem> physicalComments, RecordView recordView) {
        physicalFrame.setItems(physicalComments,recordView);
    }


    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Clears the menu so no option items appear; setHasOptionsMenu(true) in onCreateView makes
        // Android call this.
        if (menu != null) {
            menu.clear();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_physicial, container, false);
         physicalFrame = view.findViewById(R.id.physicalFragment);
        setToolbarTitle(getString(R.string.PHYSICAL_TABLE_TITLE));

        setHasOptionsMenu(true);

        return view;
    }
}
