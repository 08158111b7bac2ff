/*
 * Screen state holding two loading flags and a nullable Compose snapshot list of log entries.
 */
package com.meldalio.tworld.connect.history

import androidx.compose.runtime.snapshots.SnapshotStateList

data class CommunicationUIState (
    val loading: Boolean,
    val firstTimeLoading: Boolean,
    val communicationLogs: SnapshotStateList<CommunicationLogs>?
)
