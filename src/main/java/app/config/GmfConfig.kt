package app.config

import java.io.Serializable

/**
 * An empty configuration class, Serializable so it can be written with others.
 */
class GmfConfig : Serializable
