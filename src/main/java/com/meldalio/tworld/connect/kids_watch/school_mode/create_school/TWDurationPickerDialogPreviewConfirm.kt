/*
 * No-op confirm callback for the preview that ignores both Int arguments.
 */
package com.meldalio.tworld.connect.kids_watch.school_mode.create_school

internal val TWDurationPickerDialogPreviewConfirm: (Int, Int) -> Unit = { _, _ -> }
