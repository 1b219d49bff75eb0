package app.util.collection

import app.entity.Entity
import app.util.collection.Outcome

/**
 * A null payload, or a payload of any type other than Entity, maps to Entity.DEFAULT.
 */
fun Outcome.toEntity(): Entity = (payload as? Entity) ?: Entity.DEFAULT
