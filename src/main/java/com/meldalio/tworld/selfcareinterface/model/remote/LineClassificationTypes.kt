/*
 * String constants for the device and people line classifications.
 */
package com.meldalio.tworld.selfcareinterface.model.remote

object LineClassificationTypes {
    const val TYPE_DEVICES = "DEVICE"
    const val TYPE_PEOPLE = "PEOPLE"
}
