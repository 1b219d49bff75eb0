/*
 * Tells whether an account menu row is an entry or a divider.
 */
package app.account

enum class AccountMenuItemKind {
    Standard, Divider
}
