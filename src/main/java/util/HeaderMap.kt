package util

/**
 * Reads stored header text, one "Name: value" line per header, into a map; lines without a ':'
 * are skipped and names and values are trimmed.
 */
fun String.toHeaderMap(): Map<String, String> =
    lines()
        .filter { it.contains(':') }
        .associate { it.substringBefore(':').trim() to it.substringAfter(':').trim() }
