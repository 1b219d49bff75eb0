/*
 * Reads binaryVersion from an Outcome and falls back to Entity.INSTANCE when it is not an Entity.
 */
package app.util.collection

import kotlin.reflect.jvm.internal.impl.metadata.jvm.deserialization.JvmMetadataVersion as Entity
import kotlin.reflect.jvm.internal.impl.serialization.deserialization.DeserializationConfiguration as Outcome

fun Outcome.toEntity(): Entity = (binaryVersion as? Entity) ?: Entity.INSTANCE
