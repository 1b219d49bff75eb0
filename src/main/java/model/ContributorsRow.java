package model;

import java.util.List;

/**
 * The contributors' row: their names under the row's label.
 */
public class ContributorsRow extends DetailItem {

	private List<String> contributors;

	public List<String> getContributors() {
		return contributors;
	}

	public void setContributors(final List<String> contributors) {
		this.contributors = contributors;
	}
}
