package repository;

import app.authors.AuthorProfile;

/**
 * Told of the author no longer followed, or of the error of the request.
 */
public interface UnfollowCallback {

    void onSuccess(AuthorProfile author);

    void onError(Throwable throwable);
}
