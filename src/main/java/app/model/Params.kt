/*
 * Carries configuration flags, strings and optional nested settings, and derives a help link from
 * the localized urls entries. A data class would compare the urls array by reference, so equals
 * and hashCode are written by hand to compare its contents. Both list the same fields, so any new
 * property has to be added to each.
 */
package app.model

data class Params(
        val historyEnabled: Boolean,
        val visualizationEnabled: Boolean,
        val statisticsEnabled: Boolean,
        val dateFormatString: String,
        val helpEnabled: Boolean,
        val bookClubEnabled: Boolean,
        val registrationEnabled: Boolean,
        val isVirtualCardEnabled: Boolean,
        val urlRegistration: String,
        val clientId: String,
        val urls: Array<LocalizedEntry>?,
        val bookClub: ItemListHolder?,
        val accessibility: Accessibility?,
        val recommended: Recommended?
) {

    /**
     * Returns the localized text of the first urls entry whose key is help in any case, so HELP
     * matches. It gives an empty string if urls is null or nothing matches. The matching entry
     * needs translations set, since localized dereferences them.
     */
    val helpUrl: String
        get() {
            if (urls != null) {
                return urls
                        .find { it.key.equals("help", ignoreCase = true) }
                        ?.localized ?: ""
            }
            return ""
        }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as Params

        if (historyEnabled != other.historyEnabled) return false
        if (visualizationEnabled != other.visualizationEnabled) return false
        if (statisticsEnabled != other.statisticsEnabled) return false
        if (dateFormatString != other.dateFormatString) return false
        if (helpEnabled != other.helpEnabled) return false
        if (bookClubEnabled != other.bookClubEnabled) return false
        if (registrationEnabled != other.registrationEnabled) return false
        if (isVirtualCardEnabled != other.isVirtualCardEnabled) return false
        if (urlRegistration != other.urlRegistration) return false
        if (clientId != other.clientId) return false
        // Two null arrays are equal and one null is not; otherwise contentEquals compares the
        // elements pairwise.
        if (urls != null) {
            if (other.urls == null) return false
            if (!urls.contentEquals(other.urls)) return false
        } else if (other.urls != null) return false
        if (bookClub != other.bookClub) return false
        if (accessibility != other.accessibility) return false
        if (recommended != other.recommended) return false

        return true
    }

    override fun hashCode(): Int {
        // Folds each field with a multiplier of 31: true history (1231) then false visualization
        // (1237) gives 31*1231+1237 = 39398, and so on.
        var result = historyEnabled.hashCode()
        result = 31 * result + visualizationEnabled.hashCode()
        result = 31 * result + statisticsEnabled.hashCode()
        result = 31 * result + dateFormatString.hashCode()
        result = 31 * result + helpEnabled.hashCode()
        result = 31 * result + bookClubEnabled.hashCode()
        result = 31 * result + registrationEnabled.hashCode()
        result = 31 * result + isVirtualCardEnabled.hashCode()
        result = 31 * result + urlRegistration.hashCode()
        result = 31 * result + clientId.hashCode()
        result = 31 * result + (urls?.contentHashCode() ?: 0)
        result = 31 * result + (bookClub?.hashCode() ?: 0)
        result = 31 * result + (accessibility?.hashCode() ?: 0)
        result = 31 * result + (recommended?.hashCode() ?: 0)
        return result
    }

}
