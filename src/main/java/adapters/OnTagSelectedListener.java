/*
 * Callback receiving the string tag of the option a user picked; FilterAdapter passes the option
 * key.
 */
package adapters;

public interface OnTagSelectedListener {
	void onTagSelected(String tag);
}
