/*
 * Gson maps the token JSON here; outside code can read or set only token and expiresIn.
 */
package app.library.model

import com.google.gson.annotations.SerializedName as JsonName

class AuthToken {
    @JsonName("token")
    var token: String = ""

    @JsonName("expiresIn")
    var expiresIn: Long = 0

    @JsonName("creationTime")
    private var creationTime: Long = 0

    /**
     * Gson fills these private identifiers by reflection.
     */
    @JsonName("id")
    private val id: String = ""

    @JsonName("libraryId")
    private val libraryId: String = ""

    @JsonName("userId")
    private val userId: String = ""
}
