package registration

/** Where a title's view is registered as made from (the screen that opened it). */
data class ViewRegistration(val value: String)
