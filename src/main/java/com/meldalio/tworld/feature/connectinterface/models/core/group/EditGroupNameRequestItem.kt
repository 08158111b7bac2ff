/*
 * One patch operation in which only value is required, and the defaults replace "/name".
 */
package com.meldalio.tworld.feature.connectinterface.models.core.group

import androidx.annotation.Keep

@Keep
data class EditGroupNameRequestItem(val op: String = "replace", val path: String = "/name", val value: String)
