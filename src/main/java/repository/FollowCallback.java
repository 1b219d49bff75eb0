package repository;

import app.authors.AuthorProfile;

/**
 * Told of the author now followed, or of the error of the request.
 */
public interface FollowCallback {

    void onSuccess(AuthorProfile author);

    void onError(Throwable throwable);
}
