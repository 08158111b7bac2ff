/*
 * String constants for the two consumption group codes: data and messages.
 */
package com.meldalio.tworld.selfcareinterface.model.remote

object ConsumptionGroupsType {
    const val TYPE_DATA = "DATA"
    const val TYPE_MESSAGES = "MESSAGES"
}
