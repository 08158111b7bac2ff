package com.meldalio.tworld.routersdkinterface.domain.model

/**
 * Data class representing a schedule for device activation or restriction.
 *
 * @property macId MAC identifier of the device.
 * @property isEnabled Flag indicating if the schedule is enabled.
 * @property ban Flag indicating if the device is banned.
 * @property banRuleID ID of the ban rule.
 * @property timelines List of Timeline objects.
 * @property timelineRuleID ID of the timeline rule.
 */
data class Schedule(
        val macId: String? = null,
        val isEnabled: Boolean? = null,
        val ban: Boolean? = null,
        val banRuleID: String? = null,
        val timelines: List<Timeline>? = null,
        val timelineRuleID: String? = null
)
