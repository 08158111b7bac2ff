/*
 * Lists the three destination-line values carried by the manage-track-line UI state.
 */
package com.meldalio.tworld.connect.nbl.manage_track_line

enum class DestinationLine {
    NONE,

    MIXED,

    OLDER_THAN_16
}
