/*
 * Carries the credentials for a local login, a user name with an optional password or numeric pin,
 * as a Parcelable.
 */
package com.meldalio.tworld.routersdkinterface.domain.model

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
data class LocalLoginRequest(val userName: String?,
                             val password: String? = null,
                             val pin: Long? = null) : Parcelable
