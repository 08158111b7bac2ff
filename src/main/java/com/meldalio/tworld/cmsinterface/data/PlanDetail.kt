/*
 * Wraps a single nullable flag, so null and false are distinct values.
 */
package com.meldalio.tworld.cmsinterface.data

data class PlanDetail(
    val enableEIP: Boolean?
)
