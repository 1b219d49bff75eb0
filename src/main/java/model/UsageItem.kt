package model

/** The patron's use of one kind of resource: titles used and the time in seconds. */
data class UsageItem(val type: ResourceType, val totalTitles: Int, val totalTime: Long)
