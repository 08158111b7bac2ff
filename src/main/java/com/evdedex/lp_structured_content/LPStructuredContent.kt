/*
 * Parses a structured content JSON object into an element tree and renders it into a host layout
 * container held by a shared handler. The handler carries the context, listeners, container and
 * last parsed element, so its container must be assigned before loading. Loading parses, lets a
 * view-building visitor walk the tree, attaches the resulting view group, signals readiness, then
 * sets an accessibility description on the container.
 */
package com.evdedex.lp_structured_content

import android.content.Context
import com.evdedex.infra.messaging_ui.uicomponents.list.MapReadyCallback
import com.evdedex.lp_structured_content.data.parsers.ElementParser
import com.evdedex.lp_structured_content.logger.SCLogHandler
import com.evdedex.lp_structured_content.ui.OnSCActionClickListener
import com.evdedex.lp_structured_content.ui.visitor.StructuredContentContainerOperations
import com.evdedex.lp_structured_content.ui.visitor.ViewBuilderVisitor
import org.json.JSONException
import org.json.JSONObject

class LPStructuredContent(
    context: Context,
    listener: OnSCActionClickListener?,
    mapReadyCallback: MapReadyCallback?,
    containerOperations: StructuredContentContainerOperations?

) {
    internal val handler: StructuredContentHandler = StructuredContentHandler(
        context,
        listener,
        mapReadyCallback,
        containerOperations
    )

    /**
     * Returns true only for a vertical or horizontal container with an empty elements array. Other
     * types give false, and a missing type, or a missing elements array on a container type, is
     * logged and gives false.
     */
    fun isEmptyContainer(jsonObject: JSONObject): Boolean? {
        return try {
            val type = jsonObject.getString("type")// mandatory
            return (type == "vertical" || type == "horizontal")
                    && jsonObject.getJSONArray("elements")
                .length() == 0 // mandatory elements
        } catch (e: JSONException) {
            SCLogHandler.logWarning(
                "ElementParser",
                "parse: Error parsing json. Either missing mandatory element or incorrect json. jsonObject: $e"
            )
            false
        }
    }

    fun loadStructuredContent(jsonObject: JSONObject) {
        with(handler) {
            val containerOperation = containerOperations

            // A missing container throws here, outside the try block, so the caller gets the
            // exception rather than a log entry.
            val layoutContainer = layoutContainer
                ?: throw IllegalArgumentException("Cannot load Structured Content data. Missing layout container")
            // Any failure while parsing or building is logged and swallowed, and the steps after
            // the failing one are skipped.
            try {
                currentElement = ElementParser.parse(jsonObject)
                val visitor = ViewBuilderVisitor(
                    context,
                    actionClickListener,
                    containerOperation,
                    this
                )
                qrActionClickListener?.let { visitor.qrActionClickListener = it }
                currentElement?.accept(visitor)
                layoutContainer.addView(visitor.viewGroup)
                containerOperation?.onContentReady()

                // The built view's own description is used only when no element was parsed.
                val sc = currentElement
                val contentDescription: CharSequence? = sc?.let { describeElement(it, visitor.viewGroup) } ?: visitor.viewGroup.contentDescription
                layoutContainer.contentDescription = contentDescription
            } catch (ex: Exception) {
                SCLogHandler.logError(
                    StructuredContentHandler::class.java.simpleName,
                    "Failed to load structured content: $ex"
                )
            }
        }

    }
}
