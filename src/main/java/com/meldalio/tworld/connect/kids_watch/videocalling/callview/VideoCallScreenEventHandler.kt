package com.meldalio.tworld.connect.kids_watch.videocalling.callview

import kotlin.reflect.KFunction1

/** Routes screen events to [VideoCallingViewModel.onEvent]. */
internal fun videoCallingEventHandler(
    videoCallingViewModel: VideoCallingViewModel
): KFunction1<VideoCallingEvent, Unit> = videoCallingViewModel::onEvent
