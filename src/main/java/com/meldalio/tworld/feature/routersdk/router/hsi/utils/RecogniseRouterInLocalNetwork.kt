package com.meldalio.tworld.feature.routersdk.router.hsi.utils

import com.meldalio.tworld.commonutil.StandardDispatchers
import com.meldalio.tworld.feature.routersdk.router.hsi.factory.HSIAdapterFactory
import com.meldalio.tworld.feature.routersdk.router.nokia.factory.NokiaAdapterFactory
import com.meldalio.tworld.routersdkinterface.domain.model.router.Router
import com.meldalio.tworld.routersdkinterface.domain.model.router.UserRouter

import javax.inject.Inject
import javax.inject.Singleton

import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull

/**
 * RecogniseRouterInLocalNetwork is a class responsible for identifying the router in the local network.
 * @param standardDispatchers An instance of StandardDispatchers class,
 * which provides dispatchers for different thread contexts.
 * @param adapterFactory An instance of HSIAdapterFactory class,
 * which creates HSIAdapter objects that communicate with HSI routers.
 * @param nokiaAdapterFactory An instance of NokiaAdapterFactory class,
 * which creates NokiaAdapter objects that communicate with Nokia routers.
 * @constructor Creates a new RecogniseRouterInLocalNetwork object with the given parameters.
 */
@Singleton
class RecogniseRouterInLocalNetwork @Inject constructor(
    private val standardDispatchers: StandardDispatchers,
    private val adapterFactory: HSIAdapterFactory,
    private val nokiaAdapterFactory: NokiaAdapterFactory
) {

    /**
     * These fixed identities exist only to build probe adapters. Their ids decide which stored
     * credentials, if any, the factories authenticate with.
     */
    private val hsiRouter =
        UserRouter(
            imei = "3514816100",
            manufacturer = "sercomm"
        )

    private val nokiaRouter =
        UserRouter(
            imei = "3529306700",
            manufacturer = "nokia"
        )

    /**
     * Attempts to recognise the router using either HSI or Nokia adapter,
     * by making a call to the adapter's getCurrentRouter() method.
     * @return A Router object if the router is successfully identified, or null otherwise.
     */
    suspend operator fun invoke(): Router? {
        return withContext(standardDispatchers.ioDispatcher) {
            // Launch two asynchronous coroutines, each of which tries to
            // identify the current router using a different adapter. Run both coroutines
            // in parallel and wait for both to complete. Then, return the first non-null
            // result obtained from the two coroutines.
            val routerAPIsToHit = listOf(
                async {
                    val adapter = adapterFactory.createAdapter(hsiRouter)
                    // Each probe is capped at 2000 ms. Because the probes run concurrently, the
                    // whole call waits about 2 s at most, not 4 s.
                    withTimeoutOrNull(2000L) {
                        adapter.getRouterInfoWithoutTelemetry()
                    }
                },
                async {
                    val adapter = nokiaAdapterFactory.createAdapter(nokiaRouter)
                    withTimeoutOrNull(2000L) {
                        adapter.getRouterInfoWithoutTelemetry()
                    }
                }
            ).awaitAll()

            // The HSI result takes precedence. Nokia's data is used only when HSI's data is null,
            // and null is returned when neither identified a router.
            (routerAPIsToHit.getOrNull(0)?.data ?: routerAPIsToHit.getOrNull(1)?.data) as Router?
        }
    }
}
