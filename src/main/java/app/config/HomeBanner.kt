package app.config

import java.io.Serializable

/**
 * No fields yet; implements Serializable like the other configuration types.
 */
class HomeBanner : Serializable
