package model;

import java.util.List;

/**
 * A row of a title's detail: its label and its value, or the values that each search the
 * catalogue's searchField when tapped.
 */
public class DetailItem {

	private String label;
	private String value;
	private List<String> values;
	private String searchField;

	public String getLabel() {
		return label;
	}

	public void setLabel(final String label) {
		this.label = label;
	}

	public String getValue() {
		return value;
	}

	public void setValue(final String value) {
		this.value = value;
	}

	public List<String> getValues() {
		return values;
	}

	public void setValues(final List<String> values) {
		this.values = values;
	}

	public String getSearchField() {
		return searchField;
	}

	public void setSearchField(final String searchField) {
		this.searchField = searchField;
	}
}
