/*
 * Builds a LinearLayout from the stored context, moves the local video View into it and returns
 * the layout, so it can serve as a (Context) -> View factory.
 */
package com.meldalio.tworld.connect.kids_watch.videocalling.callview

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

data class LocalVideoAvailableViewFactory(val context: Context,val localVideo:View): (Context) -> View {
    override fun invoke(ctx: Context): View {
        return try {
           val layout = LinearLayout(context)
            try {
                // A view can only have one parent, so detach it from the previous one first
                if (localVideo.parent != null) {
                    (localVideo.parent as ViewGroup).removeView(localVideo)
                }
                layout.addView(localVideo)

            } catch (e: Exception) {
                // If moving the view fails, the message is printed and the layout is still
                // returned, possibly without the video.
                println(e.message)
            }
            layout
        } catch (e: Exception) {
            e.printStackTrace()
        } as View
    }


}
