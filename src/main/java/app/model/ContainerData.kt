/*
 * Optional container type plus an item count that defaults to zero.
 */
package app.model

data class ContainerData(val containerType: String? = null,
                         val totalItems: Int = 0)
