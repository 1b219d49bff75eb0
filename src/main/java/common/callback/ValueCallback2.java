/*
 * Callback for one string result, where onSuccess carries the value and onError carries no
 * details.
 */
package common.callback;

public interface ValueCallback2 {
    void onSuccess(String value);
    void onError();
}
