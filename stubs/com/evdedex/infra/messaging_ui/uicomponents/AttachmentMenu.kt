// Stand-in for the messaging SDK's (com.evdedex) attachment menu, which no registry serves: a row of three
// buttons (camera, file, image) that reports the choice to its listener.
package com.evdedex.infra.messaging_ui.uicomponents

import android.content.Context
import android.view.View
import android.widget.Button
import android.widget.LinearLayout

class AttachmentMenu(context: Context, listener: AttachmentMenuListener) : LinearLayout(context) {
    interface AttachmentMenuListener {
        fun onCameraSelected()

        fun onFileSelected()

        fun onImageSelected()
    }

    init {
        visibility = View.GONE
        listOf("Camera" to listener::onCameraSelected, "File" to listener::onFileSelected, "Image" to listener::onImageSelected)
            .forEach { (label, action) -> addView(Button(context).apply { text = label; setOnClickListener { action() } }) }
    }

    fun show() {
        visibility = View.VISIBLE
    }

    fun hide() {
        visibility = View.GONE
    }
}
