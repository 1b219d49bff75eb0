package app.config

import java.io.Serializable

class Banner : Serializable
