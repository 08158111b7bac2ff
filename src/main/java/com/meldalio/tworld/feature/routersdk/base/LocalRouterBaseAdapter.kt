package com.meldalio.tworld.feature.routersdk.base

import com.meldalio.tworld.feature.routersdk.router.hsi.data.model.change_reset_password.ChangeAdminCredentialsRequest
import com.meldalio.tworld.routersdkinterface.domain.model.LocalLoginRequest
import com.meldalio.tworld.twcoreinterface.data.Resource

/**
 * Adds login, credential, reboot and reset operations to the shared adapter contract.
 */
abstract class LocalRouterBaseAdapter : RouterBaseAdapter() {

    /**
     * Unlike the other operations this is not suspend, so it returns on the caller's thread.
     */
    abstract fun authenticate(username: String, password: String): Resource<*>
    abstract suspend fun login(request: LocalLoginRequest): Any
    abstract suspend fun changeAdminCredentials(request: ChangeAdminCredentialsRequest): Any
    abstract suspend fun reboot(): Any
    abstract suspend fun resetRouter(): Any
}
