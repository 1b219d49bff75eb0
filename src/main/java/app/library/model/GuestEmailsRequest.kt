/*
 * Request body wrapping guest emails under the JSON key guestEmails.
 */
package app.library.model

import com.google.gson.annotations.SerializedName as JsonName

class GuestEmailsRequest(
    @JsonName("guestEmails") private var guestEmails: List<String>,
)
