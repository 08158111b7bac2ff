/*
 * Describes one privacy profile entry: its status, purpose, criticality, validity period and
 * documentation links.
 */
package com.meldalio.tworld.feature.connectinterface.models.kidswatch

import java.util.Date

/**
 * value has no default and is non-null, so it is the only constructor argument a caller must
 * supply; mandatory starts as false.
 */
public data class PrivacyProfileDetail (

    var id : String? = null,
    var category : String? = null,
    var type : String? = null,
    var version : String? = null,
    var status : String? = null,
    var purpose : String? = null,
    var description : String? = null,
    var mandatory : Boolean = false,
    var criticalityLevel : String? = null,
    var lastUpdate : Date? = null,
    var validFor : ValidFor? = null,
    var documentationUrls : ArrayList<DocumentationUrl>? = null,
    var value: Value
){
    /**
     * Unlike its outer class, Value is immutable and both fields are required.
     */
    data class Value(
        val type: String,
        val version: Int
    )
}
