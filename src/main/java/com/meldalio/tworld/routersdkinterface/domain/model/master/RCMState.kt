/*
 * Parcelable snapshot of a user's routers plus loading and from-cache flags; the defaults give an
 * empty, idle, non-cached state.
 */
package com.meldalio.tworld.routersdkinterface.domain.model.master

import android.os.Parcelable
import com.meldalio.tworld.routersdkinterface.domain.model.router.UserRouter
import kotlinx.parcelize.Parcelize

@Parcelize
data class RCMState(val userRouters: List<UserRouter> = emptyList(), val isLoading: Boolean = false, val fromCache: Boolean = false) : Parcelable
