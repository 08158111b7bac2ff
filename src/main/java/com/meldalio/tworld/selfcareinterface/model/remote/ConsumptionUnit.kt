/*
 * String constants naming the GB and MB consumption unit codes.
 */
package com.meldalio.tworld.selfcareinterface.model.remote

object ConsumptionUnit {
    const val UNIT_GB = "GB"
    const val UNIT_MB = "MB"
}
