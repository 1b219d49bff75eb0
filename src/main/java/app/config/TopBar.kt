package app.config

import java.io.Serializable

// Top Bar configuration class
data class TopBar(val show: Boolean, val leftText: String?,
                  val centerText: String?, val rightText: String?
                  ) : Serializable
