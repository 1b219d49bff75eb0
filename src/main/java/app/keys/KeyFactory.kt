package app.keys

import org.koin.core.qualifier.StringQualifier

/**
 * Builds a new StringQualifier from the name on every call; nothing is cached.
 */
fun create(name: String): StringQualifier = StringQualifier(name)
