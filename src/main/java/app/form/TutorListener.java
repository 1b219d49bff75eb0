/*
 * Callback interface that tells a listener when something is shown or hidden.
 */
package app.form;

public interface TutorListener {
    void onVisibilityChanged(boolean visible);
}
