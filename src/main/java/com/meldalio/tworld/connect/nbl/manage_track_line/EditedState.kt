/*
 * Holds one line's pending edits, keyed by msisdn in the UI state.
 */
package com.meldalio.tworld.connect.nbl.manage_track_line

data class EditedState(
    val name: String,
    val enabled: Boolean,
    val isChild: Boolean?,
    val mob: String,
)
