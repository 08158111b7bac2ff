package com.meldalio.tworld.metab.notificationsettings.details

import androidx.compose.runtime.snapshots.SnapshotStateList

import com.meldalio.tworld.metab.models.NotificationItems

/**
 * settingsResponse may be null; SnapshotStateList changes are observed by
 * Compose.
 */
data class NotificationDetailsScreenState(
    val settingsResponse: SnapshotStateList<NotificationItems>?,
    val loading: Boolean,
    val error: String?,
    val title: String?,
    val pageType: String?,
    val isUploading: Boolean,
    val notificationPermissionGranted: Boolean,
    val notificationPermissionRequested: Boolean
)
