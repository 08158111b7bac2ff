/*
 * Plain breed record; every field defaults to an empty string.
 */
package com.meldalio.tworld.feature.connectinterface.models.syncup.v1.breed

data class Breed(
    val petType: String = "",
    val name: String = "",
    val id: String = ""
)
