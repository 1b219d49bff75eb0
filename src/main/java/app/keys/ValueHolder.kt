/*
 * Contract for keys that expose one string value, such as TypeKey.
 */
package app.keys

interface ValueHolder {

    val value: String
}
