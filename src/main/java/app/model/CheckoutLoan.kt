/*
 * Describes one checked-out loan: its record, download link, start and end times, renew and return
 * permissions, and display details.
 */
package app.model

/**
 * No field is nullable or defaulted, so every value must be supplied at construction.
 */
data class CheckoutLoan(val id: String,
                        val recordId: String,
                        val downloadUrl: String,
                        val startTime: Long,
                        val endTime: Long,
                        val renewable: Boolean,
                        val returnable: Boolean,
                        val format: String,
                        val issueDate: String,
                        val renewed: Boolean,
                        val resourceType: String,
                        val title: String,
                        val author: String,
                        val cover: String,
                        val specialFormat: String,
                        val originalImageUrl: String)
