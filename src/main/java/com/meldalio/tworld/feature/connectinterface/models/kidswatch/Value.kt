/*
 * Holds one record of link and event metadata as mutable fields.
 */
package com.meldalio.tworld.feature.connectinterface.models.kidswatch

/**
 * Every property has a default, so a no-argument instance is valid, and only isExpired can never
 * be null.
 */
data class Value(
    var adaptiveLinkId: String? = null,
    var createdDate: String? = null,
    var isExpired: Boolean = false,
    var source: String? = null,
    var payload: String? = null,
    var eventType: String? = null,
    var passtype: String? = null,
    var eventName: String? = null,
    var iosTemplateId: String? = null,
    var androidTemplateId: String? = null
)
