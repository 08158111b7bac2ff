/*
 * Holds the route objects for the HSI screens. Only the landing routes build a string: the base
 * route, then the optional router id and tab, then both flags, all as query parameters.
 */
package com.meldalio.tworld.hsiinterface.navigation

object HSINavRoutes {

    object HSILandingRoutes {
        private const val BASE = "hsi"

        /**
         * Example: with routerUniqueId "r1" and no tab, the result is
         * hsi?routerUniqueId=r1&isFromAddNewGateway=false&isMeshRemoveSuccess=false. With no
         * arguments, the first flag opens the query instead.
         */
        fun buildRoute(routerUniqueId: String? = null, selectedTab: String? = null, isFromAddNewGateway: Boolean = false, isMeshRemoveSuccess: Boolean = false):String {
            val sb = StringBuilder(BASE)
            routerUniqueId?.let {
                sb.append("?routerUniqueId=$it")
            }
            selectedTab?.let {
                // The first parameter to be added opens the query with ?, and each later one is
                // joined with &.
                if (sb.toString() == BASE) {
                    sb.append("?")
                } else {
                    sb.append("&")
                }
                sb.append("selected_tab=$it")
            }
            if (sb.toString() == BASE) {
                sb.append("?")
            } else {
                sb.append("&")
            }
            sb.append("isFromAddNewGateway=$isFromAddNewGateway")

            if (sb.toString() == BASE) {
                sb.append("?")
            } else {
                sb.append("&")
            }
            sb.append("isMeshRemoveSuccess=$isMeshRemoveSuccess")
            return sb.toString()
        }

    }

    object HSIStandardLaunchRoutes

    object HSIGatewayDetailRoutes

    object HSIAddOrRemoveGatewayRoutes

    object HSIFTSRoutes

    object HSIMeshDetailRoutes

    object HSIRestartGatewayRoutes

    object HSIGPARoutes

    object HSIChangeOrResetAdminPasswordRoutes

    object HSINetworkRoutes

    object HSIMoreRoutes

    object HSIReconnectRouterRoutes

    object FTSMeshRoutes

    object HSIDeviceDetailsRoute
}
