/*
 * Wraps a KClass as a ValueHolder whose value is the class's full name; equality, hash code and
 * string form all depend on that name alone.
 */
package app.keys

import kotlin.reflect.KClass
import org.koin.ext.getFullName

class TypeKey(
    private val type: KClass<*>,
) : ValueHolder {

    override val value: String = type.getFullName()

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        when {
            javaClass != other?.javaClass -> return false
            value != (other as TypeKey).value -> return false
            else -> return true
        }
    }

    override fun hashCode(): Int = value.hashCode()

    override fun toString(): String = "q:'$value'"
}
