/*
 * Holds the state that structured content loading shares: the context, click listeners, container
 * operations, host container and last parsed element. It also handles container update callbacks
 * by resizing the host container. It builds the accessibility description that the loader applies
 * after rendering.
 */
package com.evdedex.lp_structured_content

import android.content.Context
import androidx.constraintlayout.widget.ConstraintLayout
import com.evdedex.infra.messaging_ui.uicomponents.list.MapReadyCallback
import com.evdedex.lp_structured_content.data.model.elements.SimpleElement
import com.evdedex.lp_structured_content.data.model.elements.complex.CarouselElement
import com.evdedex.lp_structured_content.logger.SCLogHandler
import com.evdedex.lp_structured_content.ui.OnSCActionClickListener
import com.evdedex.lp_structured_content.ui.QRActionClickListener
import com.evdedex.lp_structured_content.ui.visitor.StructuredContentContainerOperations
import com.evdedex.lp_structured_content.ui.visitor.StructuredContentContainerUpdates
import android.view.ViewGroup

/**
 * handles the logic of structured content functionality, such as operations of container and notify user actions over elements
 */
internal class StructuredContentHandler(
    internal val context: Context,
    internal val actionClickListener: OnSCActionClickListener?,
    mapReadyCallback: MapReadyCallback?,
    internal val containerOperations: StructuredContentContainerOperations?
) : StructuredContentContainerUpdates {
    /**
     * The map callback is reused as the QR action listener, which compiles because
     * MapReadyCallback is assignable to QRActionClickListener.
     */
    internal val qrActionClickListener: QRActionClickListener? = mapReadyCallback

    internal var currentElement: SimpleElement? = null

    internal var layoutContainer: ConstraintLayout? = null

    override fun setPercentWidth(percentWidth: Float) {
        SCLogHandler.logInfo("StructuredContentHandler", "Setting up percent width of structured content container")
        // Needs a host container whose params are ConstraintLayout.LayoutParams, otherwise the
        // cast throws. A value of 0.5 gives the container half of its constrained width.
        val layoutParams = layoutContainer?.layoutParams as ConstraintLayout.LayoutParams
        layoutParams.matchConstraintPercentWidth = percentWidth
        layoutContainer?.requestLayout()
    }

    /**
     * A carousel with 4 items gets the carousel text formatted with 4. An empty carousel or any
     * other element gets the generic text built from the view's description, or from empty text
     * when that description is null.
     */
    internal fun describeElement(sc: SimpleElement, viewGroup: ViewGroup): String {
        when(sc) {
            is CarouselElement -> {
                val count = sc.items.size
                return if (count < 1) {
                    return context.getString(R.string.sc_container_content_description, viewGroup.contentDescription ?: "")
                } else context.getString(R.string.sc_carousel_container_content_description, count)
            }
            else -> return context.getString(R.string.sc_container_content_description, viewGroup.contentDescription ?: "")
        }
    }
}
