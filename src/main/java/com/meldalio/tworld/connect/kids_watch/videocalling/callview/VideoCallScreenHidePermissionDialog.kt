package com.meldalio.tworld.connect.kids_watch.videocalling.callview

import kotlin.reflect.KFunction1

/** Dismisses the permission dialog. */
internal fun hidePermissionDialogAction(
    handleAction: KFunction1<VideoCallingEvent, Unit>
): () -> Unit = {
    handleAction(VideoCallingEvent.HidePermissionDialog)
}
