/*
 * Marks adapters that talk to a router directly; the manager checks for this type before login,
 * credential, PIN and reset calls, and returns Error otherwise.
 */
package com.meldalio.tworld.feature.routersdk.base

import com.meldalio.tworld.feature.routersdk.router.hsi.data.model.change_reset_password.ChangeAdminCredentialsRequest
import com.meldalio.tworld.routersdkinterface.domain.model.LocalLoginRequest
import com.meldalio.tworld.twcoreinterface.data.Resource

/**
 * Adds login, credential, PIN and reset operations to the shared adapter contract.
 */
abstract class LocalRouterBaseAdapter : RouterBaseAdapter() {

    /**
     * Not suspending, so a rebuild can call it inline for each router.
     */
    abstract fun authenticate(username: String, password: String): Resource<*>
    abstract suspend fun adminLogin(request: LocalLoginRequest?): Resource<String>
    abstract suspend fun changeAdminCredentials(request: ChangeAdminCredentialsRequest): Resource<*>
    abstract suspend fun displayPin(): Resource<*>
    abstract suspend fun resetAdminCredentials(): Resource<*>
}
