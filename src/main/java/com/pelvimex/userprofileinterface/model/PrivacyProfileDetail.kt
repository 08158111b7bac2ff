/*
 * Describes one privacy profile detail; every field defaults to null or false except value, which
 * each construction must supply.
 */
package com.pelvimex.userprofileinterface.model

import java.util.ArrayList
import java.util.Date

data class PrivacyProfileDetail(
    var id: String? = null,
    var category: String? = null,
    var type: String? = null,
    var version: String? = null,
    var status: String? = null,
    var purpose: String? = null,
    var description: String? = null,
    var mandatory: Boolean = false,
    var criticalityLevel: String? = null,
    var lastUpdate: Date? = null,
    var validFor: ValidFor? = null,
    var documentationUrls: ArrayList<DocumentationUrl>? = null,
    var value: Value
){
    /**
     * Unlike the outer class's fields, type and version here are read-only and non-null.
     */
    data class Value(
        val type: String,
        val version: Int
    )
}
