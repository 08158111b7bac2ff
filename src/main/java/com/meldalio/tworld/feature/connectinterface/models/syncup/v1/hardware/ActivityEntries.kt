/*
 * Wraps a nullable list of activity entries as one activity report section.
 */
package com.meldalio.tworld.feature.connectinterface.models.syncup.v1.hardware

data class ActivityEntries(val increments: List<ActivityEntry>?) {
    companion object
}
