/*
 * Immutable search result group that pairs a heading with its related titles and the carousel type
 * used as its filter. The list is kept as passed in, so changes to it show through getItems.
 */
package app.search.result;

import carousel.CarouselType;
import io.RelatedTitle;

import java.util.List;

public class ResultGroup {

	private String title;
	private List<RelatedTitle> items;

	private CarouselType filter;

	public ResultGroup(final List<RelatedTitle> groupItems, final String groupTitle,
					   final CarouselType groupFilter) {
		title = groupTitle;
		items = groupItems;
		filter = groupFilter;
	}

	public CarouselType getFilter() {
		return filter;
	}

	public List<RelatedTitle> getItems() {
		return items;
	}

	public String getTitle() {
		return title;
	}
}
