package model;

/**
 * A metadata or copies row; a searchable one searches its value (valueId: the value's id in the
 * catalogue, a collection's).
 */
public class DetailRow extends DetailItem {

	private boolean searchable;
	private String valueId;

	public boolean isSearchable() {
		return searchable;
	}

	public void setSearchable(final boolean searchable) {
		this.searchable = searchable;
	}

	public void setValueId(final String valueId) {
		this.valueId = valueId;
	}
}
