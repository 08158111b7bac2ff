/*
 * Implements the container operations with empty bodies, for callers that need an instance but no
 * image loading or lifecycle reactions.
 */
package com.evdedex.lp_structured_content.ui.visitor

import android.widget.ImageView

internal class NoOpStructuredContentContainerOperations : StructuredContentContainerOperations {
    override fun loadImage(imageView: ImageView, imageUrl: String) {}

    override fun onContentReady() {}

    override fun onScrolled() {}

    override fun onDetached() {}
}
