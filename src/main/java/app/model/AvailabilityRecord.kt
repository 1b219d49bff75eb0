/*
 * Immutable snapshot of a title's copy counts, holds queue and estimated wait, with lists of issue
 * dates and formats.
 */
package app.model

/**
 * Every field has a default, so a record can be built from partial data; each instance gets its
 * own fresh default lists.
 */
data class AvailabilityRecord(val recordId: String? = null,
                              val checkoutId: String? = null,
                              val totalCopies: Int = 0,
                              val availableCopies: Int = 0,
                              val holdsQueueSize: Int = 0,
                              val notifiedHolds: Int = 0,
                              val totalCopiesBC: Int = 0,
                              val availableCopiesBC: Int = 0,
                              val estimatedWait: Int = 0,
                              val availableIssueDates: List<String> = mutableListOf(),
                              val formats: List<String> = mutableListOf())
