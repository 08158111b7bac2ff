/*
 * Builds a LinearLayout that hosts the remote video view, for use as a factory that takes a
 * Context.
 */
package com.meldalio.tworld.connect.kids_watch.videocalling.callview

import android.content.Context
import android.view.View
import android.widget.LinearLayout

@Suppress("TooGenericExceptionCaught")
internal class RemotePreviewLayoutFactory(private val remoteVideo: View) :
    (Context) -> LinearLayout {
    override fun invoke(context: Context): LinearLayout =
        LinearLayout(context).apply {
            // If adding fails, for example because the view already has a parent, the message is
            // printed and the layout is returned empty.
            try {
                addView(remoteVideo)
            } catch (ex: Exception) {
                println(ex.message)
            }
        }
}
