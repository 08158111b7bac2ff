/*
 * Holds the illustration resource, the four texts and an optional page number for the error
 * screen.
 */
package com.meldalio.tworld.connect.kids_watch.videocalling.errorscreen

data class ErrorScreenState(
    val pageIdentifier: Int?,
    val image: Int,
    val heading: String,
    val content: String,
    val successButton: String,
    val cancelButton: String
)
