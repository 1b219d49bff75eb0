/*
 * Named group of search filter options, each one a fixed key and label pair. Name and options stay
 * null until their setters run. setOptions keeps the caller's list itself, so later changes to
 * that list show through getOptions.
 */
package app.search.result;

import java.util.List;

public class FilterGroup {
    public List<FilterOption> getOptions() {
        return options;
    }

    public String getName() {
        return name;
    }

    public void setOptions(final List<FilterOption> options) {
        this.options = options;
    }

    public void setName(final String name) {
        this.name = name;
    }

    private String name;

    private List<FilterOption> options;

    /**
     * Immutable once built: key and label are final and set only by the constructor.
     */
    public static class FilterOption {

        final String key;

        final String label;

        public FilterOption(final String optionKey, final String label) {
            this.key = optionKey;
            this.label = label;
        }

        public String getKey() {
            return key;
        }

        public String getLabel() {
            return label;
        }
    }
}
