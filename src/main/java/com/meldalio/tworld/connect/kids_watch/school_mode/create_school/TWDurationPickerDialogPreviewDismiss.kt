/*
 * No-op dismiss callback, so the preview dialog stays open when dismissed.
 */
package com.meldalio.tworld.connect.kids_watch.school_mode.create_school

internal val TWDurationPickerDialogPreviewDismiss: () -> Unit = {}
