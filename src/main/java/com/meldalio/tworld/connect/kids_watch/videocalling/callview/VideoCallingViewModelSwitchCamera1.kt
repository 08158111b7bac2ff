/*
 * Switches the capture camera by delegating the call to the video service provider.
 */
package com.meldalio.tworld.connect.kids_watch.videocalling.callview

internal fun VideoCallingViewModel.switchCamera(){
    videoCallingRepository.videoCallServiceProvider.switchCamera()
}
