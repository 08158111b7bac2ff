/*
 * Declares only an empty nested object inside another object, carrying no values.
 */
package com.valsaro.prospectexperience.presentation.analytics

class NPEventUtil {

    object NetworkPassAnalytics {
        object Attribute

    }
}
