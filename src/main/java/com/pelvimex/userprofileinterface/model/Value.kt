/*
 * Mutable holder of nullable string fields plus an isExpired flag; every field has a default, so
 * an empty Value() is valid.
 */
package com.pelvimex.userprofileinterface.model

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
