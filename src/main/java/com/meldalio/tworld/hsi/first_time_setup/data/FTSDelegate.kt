/*
 * One shared holder for first-time-setup values (the router's unique id, admin password, name,
 * model and type), which setup screens write and later read. The getters turn null strings into
 * empty ones.
 */
package com.meldalio.tworld.hsi.first_time_setup.data

import com.meldalio.tworld.routersdkinterface.domain.model.router.RouterType
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class FTSDelegate @Inject constructor() {
    @JvmField
    var routerUniqueId: String? = null
    
    @JvmField
    var adminPassword: String? = null
    
    @JvmField
    var routerName: String? = null

    @JvmField
    var routerModel : String? = null

    @JvmField
    var routerType: RouterType = RouterType.NOKIA

    /**
     * Resets the four strings; routerType keeps its last set value, or NOKIA.
     */
    fun clear() {
        routerUniqueId = null
        adminPassword = null
        routerName = null
        routerModel = null
    }

    fun getAdminPassword() = adminPassword.orEmpty()

    fun getRouterUniqueId() = routerUniqueId.orEmpty()

    fun getRouterName() = routerName.orEmpty()

    fun getRouterType() = routerType

    fun setRouterUniqueId(identifiedRouterUniqueId: String) {
        routerUniqueId = identifiedRouterUniqueId
    }

    fun setRouterType(newType :RouterType){
        routerType = newType
    }
}
