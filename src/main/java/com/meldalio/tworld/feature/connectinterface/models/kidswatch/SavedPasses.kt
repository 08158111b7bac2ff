/*
 * Wraps a nullable list of Value entries, which is null when never set.
 */
package com.meldalio.tworld.feature.connectinterface.models.kidswatch

data class SavedPasses(
    var value: ArrayList<Value>? = null
)
