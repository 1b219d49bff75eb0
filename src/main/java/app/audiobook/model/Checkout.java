/*
 * Gson model of a loan checkout, with a helper that pulls a key segment out of the player URL.
 */
package app.audiobook.model;

import com.google.gson.annotations.SerializedName;

public class Checkout {
    @SerializedName("checkout_id")
    public String checkoutId;
    @SerializedName("license_id")
    public String licenseId;
    @SerializedName("content_id")
    public String contentId;
    @SerializedName("account_id")
    public String accountId;
    @SerializedName("nubeplayer_url")
    public String nubeplayerUrl;

    /**
     * Returns the text between the first "get/" and the first "/key", or "" when "get/" is absent
     * or "/key" does not come after it. For example, "a/get/xyz/key" gives start 6, end 9 and the
     * result "xyz". nubeplayerUrl must be non-null.
     */
    public String getUrlKey() {
        final String startString = "get/";
        final String endString = "/key";
        final int startIndex = nubeplayerUrl.indexOf(startString);
        final int start = startIndex + startString.length();
        final int end = nubeplayerUrl.indexOf(endString);

        return startIndex >= 0 && end > start ? nubeplayerUrl.substring(start, end) : "";
    }
}
