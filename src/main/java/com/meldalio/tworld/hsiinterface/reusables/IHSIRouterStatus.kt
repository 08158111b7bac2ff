package com.meldalio.tworld.hsiinterface.reusables

import androidx.compose.runtime.Composable
import com.meldalio.tworld.routersdkinterface.domain.model.router.RouterAPIType
import kotlinx.coroutines.flow.StateFlow

/**
 * A successful Result from fetchRouterStatus can still carry a null status.
 */
interface IHSIRouterStatus {
    /**
     * Fetch router status manually
     * Returns Result<String> with operational status
     */
    suspend fun fetchRouterStatus(routerUniqueId: String): Result<String?>

    /**
     * Show router status with callbacks
     * @param routerUniqueId The router ID to fetch status for
     * @param routerAPIType The API type of the router
     * @param onSuccess Callback with routerId and operational status
     * @param onError Callback with routerId and error
     */
    @Composable
    fun showRouterStatus(routerUniqueId: String, routerAPIType: RouterAPIType, onSuccess: (routerId: String, status: String) -> Unit, onError: (routerId: String, error: Throwable) -> Unit)
    /**
     * Being composable, this can only be called during composition; coroutine code should use
     * fetchRouterStatus instead.
     */
    @Composable
    fun observeRouterStatus(routerUniqueId: String): StateFlow<String?>
}
