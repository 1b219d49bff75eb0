package pictures;

import android.util.Pair;

import java.util.List;

import profile.UserPicture;

/**
 * Receives the pictures loaded, each with its user id.
 */
public interface PictureCallback {

    void onPicturesLoaded(List<Pair<String, UserPicture>> pictures);
}
