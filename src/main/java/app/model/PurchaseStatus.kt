/*
 * Three states of a purchase: still waiting, bought or refused.
 */
package app.model

enum class PurchaseStatus {
    WAITING,
    BOUGHT,
    REFUSED
}
