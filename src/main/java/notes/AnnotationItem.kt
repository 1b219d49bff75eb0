package notes

/**
 * A note as a list of the reader shows it.
 */
class AnnotationItem
