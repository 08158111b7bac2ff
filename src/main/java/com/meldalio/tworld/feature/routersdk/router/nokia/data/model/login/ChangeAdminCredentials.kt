/*
 * Turns the router's admin password change call into a Resource<Unit>, so callers learn only
 * whether it worked. The raw call in changeAdminCredentialsResponse runs inside apiWrapper, and
 * its result is mapped here.
 */
package com.meldalio.tworld.feature.routersdk.router.nokia.data.model.login

import com.meldalio.tworld.feature.routersdk.router.nokia.adapter.NokiaAdapter
import com.meldalio.tworld.feature.routersdk.router.nokia.utils.apiWrapper

suspend fun NokiaAdapter.changeAdminCredentialsResource(request: com.meldalio.tworld.feature.routersdk.router.hsi.data.model.change_reset_password.ChangeAdminCredentialsRequest): com.meldalio.tworld.twcoreinterface.data.Resource<Unit> =
    when (val response = apiWrapper { changeAdminCredentialsResponse(request) }) {
        is com.meldalio.tworld.twcoreinterface.data.Resource.Error -> com.meldalio.tworld.twcoreinterface.data.Resource.Error(response.message)
        is com.meldalio.tworld.twcoreinterface.data.Resource.NoInternetError -> com.meldalio.tworld.twcoreinterface.data.Resource.NoInternetError()
        is com.meldalio.tworld.twcoreinterface.data.Resource.Success -> com.meldalio.tworld.twcoreinterface.data.Resource.Success(Unit)
    }
