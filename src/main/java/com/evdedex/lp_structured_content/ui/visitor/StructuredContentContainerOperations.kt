package com.evdedex.lp_structured_content.ui.visitor

import android.widget.ImageView

/**
 * Defines the interface for the component rendering the data from a Structured Content JSON
 * message.
 */
internal interface StructuredContentContainerOperations {
    /** Load an image from the specified URL into imageView. */
    fun loadImage(imageView: ImageView, imageUrl: String)

    /** Called to indicate the container is ready for display. */
    fun onContentReady()

    /** Called to indicate the container was scrolled. */
    fun onScrolled()

    /** Called to indicate the container has been detached from the UI. */
    fun onDetached()
}
