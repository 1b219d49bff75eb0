/*
 * The kinds of customer a library can be: school, academic or corporate.
 */
package app.config

enum class SolutionType {
    SCHOOL, ACADEMIC, CORPORATE
}
