/*
 * One line record; isEnabled and msisdn default non-null, name and isChild to null.
 */
package com.meldalio.tworld.feature.connectinterface.models.nbl

import androidx.annotation.Keep

@Keep
data class Lines (

    val isEnabled: Boolean = false,

    val msisdn: String = "",

    val name: String? = null,

    val isChild: Boolean? = null
)
