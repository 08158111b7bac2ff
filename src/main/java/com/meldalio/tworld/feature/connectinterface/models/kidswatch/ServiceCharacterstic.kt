/*
 * Holds nullable id, name and value strings, each defaulting to null.
 */
package com.meldalio.tworld.feature.connectinterface.models.kidswatch

data class ServiceCharacterstic(
    var id: String? = null,
    var name: String? = null,
    var value: String? = null
)
