package careerplan

import analytics.Analytics

/** Tells the analytics what the patron opens on the career plan. */
class CareerPlanTracker(private val analytics: Analytics) {
    fun trackSkill() = analytics.track("EVENT_CAREER_PLANS_SKILL")
    fun trackLevel() = analytics.track("EVENT_CAREER_PLANS_LEVEL")
    fun trackMoreKnowledge() = analytics.track("EVENT_CAREER_PLANS_MORE_KNOWLEDGE")
}
