/*
 * An empty Serializable configuration type, able to go into Bundles or serialized streams.
 */
package app.config

import java.io.Serializable

class AppNoSignUpInfo : Serializable
