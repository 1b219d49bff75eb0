package autofill

/**
 * What provides autofill for a view and its tree of fields.
 */
internal interface AutofillHost
