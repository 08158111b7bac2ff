/*
 * Wraps a single thing ID; as a data class it compares by value.
 */
package com.meldalio.tworld.feature.connectinterface.models.syncup

data class ThingIdPatch(val thingId:String)
