package statistics

/**
 * The kinds of resource whose use the statistics server counts apart from e-books.
 */
enum class StatisticsType {
    AUDIO,
    VIDEO,
    SCORM
}
