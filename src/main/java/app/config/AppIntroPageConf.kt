package app.config

import java.io.Serializable

class AppIntroPageConf : Serializable
