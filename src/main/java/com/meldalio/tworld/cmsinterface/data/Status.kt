/*
 * Pairs a non-null show flag with an integer index; both must be given.
 */
package com.meldalio.tworld.cmsinterface.data

data class Status(
    val show: Boolean,
    val index: Int
)
