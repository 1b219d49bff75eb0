package registration

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * A field of the library's sign-up form as its configuration gives it: the field's type code
 * (fields.FieldType), its label, whether it must be filled in, and its metadata (the identifier
 * types a ";"-separated list).
 */
data class SignupField(
    @SerializedName("type") val type: String,
    @SerializedName("label") val label: String,
    @SerializedName("mandatory") val mandatory: Boolean,
    @SerializedName("metadata") val metadata: String?
) : Serializable
