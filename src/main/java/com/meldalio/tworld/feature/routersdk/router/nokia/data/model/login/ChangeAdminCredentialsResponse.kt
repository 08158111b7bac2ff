/*
 * Calls the router API's changePassword with a fixed action string and only the new password,
 * percent-encoded by Uri.encode so reserved characters survive the request.
 */
package com.meldalio.tworld.feature.routersdk.router.nokia.data.model.login

import com.meldalio.tworld.feature.routersdk.router.nokia.adapter.NokiaAdapter
import android.net.Uri
import com.meldalio.tworld.feature.routersdk.router.hsi.data.model.change_reset_password.ChangeAdminCredentialsRequest

suspend fun NokiaAdapter.changeAdminCredentialsResponse(request: ChangeAdminCredentialsRequest) =
    apiClient.getApiService().changePassword(
        "ConfigWhwPswd",
        Uri.encode(request.passwordNew)
    )
