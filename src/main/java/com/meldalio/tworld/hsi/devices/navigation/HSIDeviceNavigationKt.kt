/*
 * Registers the HSI device, gateway and mesh access-point screens on a navigation graph. Each
 * route string's path and query placeholders are parsed into the declared typed arguments, and the
 * back stack entry is then handed to the matching nav entry composable. addHsiDeviceRoutes must
 * run while the graph is being built so these routes can be navigated to.
 */
package com.meldalio.tworld.hsi.devices.navigation

import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavType
import androidx.navigation.navArgument
import com.meldalio.tworld.twcore.extensions.addTlifeComposable

/**
 * Each route is added through addTlifeComposable, which takes the route, an optional argument list
 * and a content lambda that receives the back stack entry.
 */
public fun addHsiDeviceRoutes(builder: NavGraphBuilder) {
    builder.addTlifeComposable(
        route = "device_details/{device_mac_id}",
        arguments = listOf(navArgument("device_mac_id") {
            type = NavType.StringType
            // device_mac_id is a required path segment, so a device_details URL without it does
            // not match this route.
            nullable = false
        })
    ) {
        HSIDeviceDetailNavEntry(it)
    }

    builder.addTlifeComposable(
        route = "gatewayDetails"
    ) {
        HSIGatewayDetailNavEntry(it)
    }

    builder.addTlifeComposable(
        route = "meshDetails?mesh_service_id={mesh_service_id}",
        arguments = listOf(navArgument("mesh_service_id") {
            type = NavType.StringType
        })
    ) {
        HSIMeshDetailNavEntry(it)
    }

    builder.addTlifeComposable(
        route = "factoryResetAccessPoint?mesh_service_id={mesh_service_id}&mesh_flow={mesh_flow}", arguments = listOf(
            navArgument("mesh_service_id") {
                type = NavType.StringType
            }, navArgument("mesh_flow") {
                type = NavType.BoolType
                // A mesh flow navigation can omit mesh_flow, and the screen then reads false.
                defaultValue = false
            })
    ) {
        MeshFactoryResetNavEntry(it)
    }

    builder.addTlifeComposable(
        route = "removeethernetflow?mesh_service_id={mesh_service_id}&mesh_flow={mesh_flow}", arguments = listOf(
            navArgument("mesh_service_id") {
                type = NavType.StringType
            }, navArgument("mesh_flow") {
                type = NavType.BoolType
                defaultValue = false
            })
    ) {
        MeshRemoveEthernetNavEntry(it)
    }



    builder.addTlifeComposable(
        route = "removeAccessPoint?mesh_service_id={mesh_service_id}"
    ) {
        RemovingAccessPointNavEntry(it)
    }

    builder.addTlifeComposable(
        route = "removeAccessPointError?mesh_service_id={mesh_service_id}", arguments = listOf(
            navArgument("mesh_service_id") {
                type = NavType.StringType
            }
        )
    ) {
        RemovingAccessPointErrorNavEntry(it)
    }

    builder.addTlifeComposable(
        route = "removeaccesspointtryagainflow?mesh_service_id={mesh_service_id}", arguments = listOf(
            navArgument("mesh_service_id") {
                type = NavType.StringType
            }
        )
    ) {
        RemovingAccessPointTryAgainErrorNavEntry(it)
    }

    builder.addTlifeComposable(
        route = "renameAccessPoint?access_point_name={access_point_name}&mesh_service_id={mesh_service_id}", arguments = listOf(
            navArgument("access_point_name") {
                type = NavType.StringType
            }, navArgument("mesh_service_id") {
                type = NavType.StringType
            }
        )
    ) {
        HSIRenameAccessPointNavEntry(it)
    }
}
