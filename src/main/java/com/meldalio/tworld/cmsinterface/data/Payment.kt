/*
 * Every field has a default, so it can be built with no arguments: isnative starts as false, and
 * the other two as null.
 */
package com.meldalio.tworld.cmsinterface.data

data class Payment(
        val isnative: Boolean?=false,
        val deeplink:String? =null,
        val refreshtimer:Int? =null
)
