/*
 * Factory creating a MutableState seeded with the network's password, or an empty string when the
 * network or its password is null.
 */
package com.meldalio.tworld.hsi.network.details

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import com.meldalio.tworld.routersdkinterface.domain.model.Network

internal class NetworkDetailUiPasswordState(private val networkModel: Network?) : () -> MutableState<String> {
    override fun invoke() = mutableStateOf(networkModel?.password.orEmpty())
}
