/*
 * Shared contract for timeline records: identifiers, an optional name, and start and end Dates.
 */
package com.meldalio.tworld.feature.connectinterface.models.syncup.v1.timeline

import java.util.Date

abstract class BaseTimeline {
    abstract val id: String
    abstract val userId: String
    abstract val thingId: String
    abstract val contentId: String
    /**
     * Null when unnamed.
     */
    abstract val name: String?
    abstract val startDateTime: Date
    abstract val endDateTime: Date
}
