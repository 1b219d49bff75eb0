package app.config

import java.io.Serializable

/**
 * Holds no data; Serializable, so it can travel in Bundles or serialized objects.
 */
class Filter2 : Serializable
