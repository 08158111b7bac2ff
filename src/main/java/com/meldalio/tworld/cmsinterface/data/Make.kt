/*
 * Wraps a single nullable Payment value, which has no default and must be passed at construction.
 */
package com.meldalio.tworld.cmsinterface.data

data class Make (
    val payment: Payment?
)
