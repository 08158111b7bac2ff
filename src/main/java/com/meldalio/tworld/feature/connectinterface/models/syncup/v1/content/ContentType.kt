/*
 * Lists the two kinds of content a ContentDocument can hold: health journal entries and timeline
 * photos.
 */
package com.meldalio.tworld.feature.connectinterface.models.syncup.v1.content

enum class ContentType {
    HEALTH_JOURNAL,

    TIMELINE_PHOTO
}
