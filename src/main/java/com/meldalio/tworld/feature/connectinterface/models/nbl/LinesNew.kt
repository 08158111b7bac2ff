/*
 * Same fields as Lines plus nullable mob and isEditable, both of which default to null.
 */
package com.meldalio.tworld.feature.connectinterface.models.nbl

import androidx.annotation.Keep

@Keep
data class LinesNew (

    val isEnabled: Boolean = false,

    val msisdn: String = "",

    val name: String? = null,

    val isChild: Boolean? = null,

    val mob: String? = null,

    val isEditable: Boolean? = null
)
