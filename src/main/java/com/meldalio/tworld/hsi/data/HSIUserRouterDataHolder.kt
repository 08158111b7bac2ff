package com.meldalio.tworld.hsi.data

import com.meldalio.tworld.routersdkinterface.domain.model.router.RouterType
import com.meldalio.tworld.routersdkinterface.domain.model.router.UserRouter
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Holds the current user router and a loading flag.
 *
 * If no [UserRouter] is set yet, [routerType] falls back to [RouterType.ARCADYAN_KVD21]
 * and [routerUniqueId] to an empty string.
 */

@Singleton
class HSIUserRouterDataHolder @Inject constructor() {

    /**
     * The derived properties below read this on every access. Setting it to null brings back their
     * defaults.
     */
    var userRouter : UserRouter? = null
        @JvmName("userRouterValue") get

    val routerUniqueId: String
        @JvmName("routerUniqueIdValue") get() = userRouter?.routerUniqueId ?: ""

    val routerType: RouterType
        @JvmName("routerTypeValue") get() = userRouter?.routerType ?: RouterType.ARCADYAN_KVD21

    fun getUserRouter(): UserRouter? = userRouter

    fun getRouterUniqueId(): String = routerUniqueId

    fun getRouterId(): String = routerUniqueId

    fun routerId(): String = routerUniqueId

    fun getRouterType(): RouterType = routerType


    val loadingState = MutableStateFlow(false)
    fun setLoading(loading : Boolean){
        loadingState.value = loading
    }

    /**
     * True only when a router is set and RGM is not enabled. With no router it stays false.
     */
    val isRgmDisabled
        @JvmName("rgmDisabledValue") get() = userRouter?.isRGMEnabled?.not() ?: false

    fun isRgmDisabled(): Boolean = isRgmDisabled

    /**
     * A timeline whose end time is before its start runs into the next day; it is sent split at midnight
     * except to Nokia routers, which address each timeline by its own schedule id.
     */
    fun isNextDayHandlingRequired(): Boolean = routerType != RouterType.NOKIA
}
