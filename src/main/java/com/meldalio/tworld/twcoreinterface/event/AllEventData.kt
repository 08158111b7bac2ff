/*
 * Holds one analytics event record: its type, category, action and timing, attribute maps, and
 * device, network, customer, session and page context.
 */
package com.meldalio.tworld.twcoreinterface.event

import androidx.annotation.Keep

@Keep
data class AllEventData(
	val event_type: String?,
	val event_category: String?,
	val sub_category: String? = "",
	val event_action: String?,
	val event_logtime: Long?,
	val event_logtimestamp: String?,
	val event_day: String?,
	val attribute: Map<String, Any>?,
	val attribute_items: Any? = null,
	val main: main?,
	val device: Device?,
	val network: Network?,
	val customer: Customer?,
	val page : Map<String, Any>? = null,
	val session: Session?
)
