package model

/** The kinds of resource whose use the statistics show apart. */
enum class ResourceType { EBOOK, SCORM, VIDEO, AUDIO }
