package com.meldalio.tworld.connect.kids_watch.videocalling.callview

import android.content.Context
import com.meldalio.tworld.reusables.utils.AppUtils
import kotlin.reflect.KFunction1

/** Hangs up the call, then hands over to [AppUtils.openAppSettings]. */
internal fun videoCallHangUpAction(
    handleAction: KFunction1<VideoCallingEvent, Unit>,
    context: Context
): () -> Unit = {
    handleAction(VideoCallingEvent.HangUp)
    AppUtils.openAppSettings(context, false)
}
