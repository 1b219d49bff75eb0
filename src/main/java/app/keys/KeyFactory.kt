package app.keys

import app.keys.c_2

/**
 * Builds a new c_2 from the name on every call; nothing is cached.
 */
fun create(name: String): c_2 = c_2(name)
