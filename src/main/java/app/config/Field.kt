package app.config

import java.io.Serializable

/**
 * A configuration type with no fields, marked Serializable for passing around.
 */
class Field : Serializable
