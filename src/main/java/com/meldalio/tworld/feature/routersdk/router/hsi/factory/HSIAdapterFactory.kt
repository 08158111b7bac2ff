package com.meldalio.tworld.feature.routersdk.router.hsi.factory

import com.meldalio.tworld.commonutil.StandardDispatchers
import com.meldalio.tworld.feature.routersdk.router.hsi.adapter.HSIAdapter
import com.meldalio.tworld.feature.routersdk.router.hsi.data.api.HSILocalAPIClient
import com.meldalio.tworld.feature.routersdk.router.hsi.data.api.HSILocalNetworkInterceptor
import com.meldalio.tworld.feature.routersdk.utils.RouterSDKStorageUtils
import com.meldalio.tworld.routersdkinterface.domain.model.router.UserRouter
import com.meldalio.tworld.twcore.network.interceptors.annotation.TWPlutoInterceptor
import com.meldalio.tworld.twcoreinterface.network.IPlutoInterceptor

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class HSIAdapterFactory @Inject constructor(
    private val standardDispatchers: StandardDispatchers,
    private val storageUtil: RouterSDKStorageUtils,
    @TWPlutoInterceptor private val plutoInterceptor: IPlutoInterceptor,
) {
    // The back end named by the tworld.backend.url system property when it is set.
    private val baseUrl = System.getProperty("tworld.backend.url")?.let { "${it.trimEnd('/')}/TMI/v1/" }
        ?: "http://192.168.12.1:8080/TMI/v1/"
    /**
     * Each call builds a fresh interceptor, API client and adapter, so adapters never share client
     * state. All of them point at the same base URL.
     */
    fun createAdapter(userRouter: UserRouter): HSIAdapter {
        val hsiLocalNetworkInterceptor = HSILocalNetworkInterceptor(baseUrl)
        val apiClient = HSILocalAPIClient(baseUrl, hsiLocalNetworkInterceptor, plutoInterceptor)
        val adapter = HSIAdapter(apiClient, standardDispatchers)
        // Stored credentials are looked up by the router's unique id. Without a stored auth state,
        // the adapter is returned unauthenticated.
        val routerAuthState = storageUtil.getRouterAuthState(userRouter.routerUniqueId)
        if (routerAuthState != null) {
            adapter.authenticate(routerAuthState.username, routerAuthState.password)
        }
        return adapter
    }
}
