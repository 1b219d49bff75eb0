package app.search.result;

/**
 * Mutable state of one search filter entry: a key fixed at construction, a display label, and
 * selected and enabled flags. A new item starts unselected with an empty label. Enabled starts
 * false because the constructor never sets it.
 */
public class FilterItem {
    private String key;
    private String label;
    private boolean selected;
    private boolean enabled;

    public FilterItem(final String k) {
        this.key = k;
        this.selected = false;
        this.label = "";
    }

    public String getKey() {
        return key;
    }

    public String getLabel() {
        return label;
    }

    public boolean isSelected() {
        return selected;
    }

    public boolean isEnabled() {
        return enabled;
    }

    /**
     * Capitalises only the first character, so "romance" becomes "Romance". The label must be
     * non-null and non-empty, because an empty string makes substring(0, 1) throw.
     */
    public void setLabel(final String label) {
        this.label = label.substring(0, 1).toUpperCase() + label.substring(1);
    }

    public void setSelected(final boolean selected) {
        this.selected = selected;
    }

    public void setEnabled(final boolean enabled) {
        this.enabled = enabled;
    }
}
