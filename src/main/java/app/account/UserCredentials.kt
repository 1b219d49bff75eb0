/*
 * The logged-in patron's id, name, e-mail and last login, held together.
 */
package app.account

data class UserCredentials(
    val userId: String,
    val userName: String,
    val email: String,
    val lastAccess: LastAccess
)
