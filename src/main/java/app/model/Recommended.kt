/*
 * Immutable enabled flag, tenant id and host, compared field by field.
 */
package app.model

data class Recommended(val enabled: Boolean, val tenantId: String, val host: String)
