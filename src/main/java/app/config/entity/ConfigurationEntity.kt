package app.config.entity

import config.ConfigurationResponse

/**
 * The stored configuration: the server's response as it came, in data.
 */
data class ConfigurationEntity(var data: ConfigurationResponse?)
