/*
 * Wraps a date picker action's JSON as a BaseAction that contributes nothing: visiting does
 * nothing, and both text methods return empty text.
 */
package com.evdedex.lp_structured_content.data.model.actions

import com.evdedex.lp_structured_content.data.visitor.ElementVisitor
import org.json.JSONObject

class DatePickerAction(override val json: JSONObject) :  BaseAction(json) {

    override fun toString(): String {
        return ""
    }

    override fun accept(visitor: ElementVisitor) {}

    override fun getContentType() : String {
        return ""
    }
}
