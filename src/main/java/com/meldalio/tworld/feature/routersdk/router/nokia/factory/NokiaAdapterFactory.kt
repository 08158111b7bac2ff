/*
 * Builds one NokiaAdapter per UserRouter. Each build wires a new NokiaLocalAPIClient with a new
 * NokiaLocalNetworkInterceptor and the injected Pluto interceptor. It then replays any credentials
 * saved in RouterSDKStorageUtils under the router's unique id. The factory is a singleton, but
 * every createAdapter call constructs its own adapter and client.
 */
package com.meldalio.tworld.feature.routersdk.router.nokia.factory

import com.meldalio.tworld.commonutil.StandardDispatchers
import com.meldalio.tworld.feature.routersdk.router.nokia.adapter.NokiaAdapter
import com.meldalio.tworld.feature.routersdk.router.nokia.data.api.NokiaLocalAPIClient
import com.meldalio.tworld.feature.routersdk.router.nokia.data.api.NokiaLocalNetworkInterceptor
import com.meldalio.tworld.feature.routersdk.utils.RouterSDKStorageUtils
import com.meldalio.tworld.routersdkinterface.domain.model.router.UserRouter
import com.meldalio.tworld.twcore.network.interceptors.annotation.TWPlutoInterceptor
import com.meldalio.tworld.twcoreinterface.network.IPlutoInterceptor

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class NokiaAdapterFactory @Inject constructor(
  val standardDispatchers: StandardDispatchers,
  val storageUtils: RouterSDKStorageUtils,
  @TWPlutoInterceptor plutoInterceptor: IPlutoInterceptor
) {
  
  /**
   * Exposes the qualified constructor parameter as a public property.
   */
  val plutoInterceptor = plutoInterceptor
  
  fun createAdapter(userRouter: UserRouter): NokiaAdapter {
    val adapter = NokiaAdapter(
      NokiaLocalAPIClient(
        NokiaLocalNetworkInterceptor(),
        plutoInterceptor
      ),
      standardDispatchers
    )
    
    // Restore stored credentials for this router, if any
    val authState = storageUtils.getRouterAuthState(userRouter.routerUniqueId)
    // When nothing is stored, authenticate is skipped and the adapter is returned as constructed.
    if (authState != null) adapter.authenticate(authState.username, authState.password)
    return adapter
  }
}
