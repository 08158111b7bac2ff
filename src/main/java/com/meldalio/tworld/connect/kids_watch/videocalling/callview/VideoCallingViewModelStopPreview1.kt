/*
 * Stops local video through the service provider by passing false to stopVideo.
 */
package com.meldalio.tworld.connect.kids_watch.videocalling.callview

internal fun VideoCallingViewModel.stopPreview(){
    videoCallingRepository.videoCallServiceProvider.stopVideo(false)
}
