/*
 * Callback receiving a title together with the value chosen for it.
 */
package adapters;

public interface OnValueSelectedListener {
	void onValueSelected(String title, String value);
}
