package app.config

import java.io.Serializable

// Info button: a label, optional content text and a link
data class InfoButton(val id: Int, val hostId: Int, val order: Int, val textButton: String,
                      val textContent: String?, val link: String): Serializable
