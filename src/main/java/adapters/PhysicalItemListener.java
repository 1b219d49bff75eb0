/*
 * Callbacks for picking an issue number or a descendant of a physical item, called by the number
 * and descendant adapters.
 */
package adapters;

public interface PhysicalItemListener {

	void onNumberSelected(final String number);
	void onDescendantSelected(final String key);

}
