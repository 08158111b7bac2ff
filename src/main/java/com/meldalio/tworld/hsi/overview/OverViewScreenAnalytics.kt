/*
 * Turns two mesh setup outcomes on the overview screen into analytics events by calling trackEvent
 * on the held HSIOverviewViewModel. Each method makes one call with fixed labels plus a map of
 * extra attributes, and nothing is stored between calls.
 */
package com.meldalio.tworld.hsi.overview

import com.meldalio.tworld.hsi.base.HSIBaseViewModel
import com.meldalio.tworld.routersdkinterface.domain.model.mesh.MeshStrengthStatus

class OverViewScreenAnalytics(
    val viewModel: HSIOverviewViewModel
) : IOverViewScreenAnalytics{

    /**
     * A null status is passed unchanged to meshStrengthLabel, which picks the strength text.
     */
    fun trackMeshSetupSuccess(status: MeshStrengthStatus?) {
        viewModel.apply {
            trackEvent(
                attrAction = "Screen",
                attrLabel = "You're online!",
                eventAction = "Overview Connection Mesh Setup Success",
                otherAttrs = mapOf(
                    "mesh_status" to "Setup Complete",
                    "mesh_connection_strength" to HSIBaseViewModel.meshStrengthLabel(status)
                )
            )
        }
    }

    /**
     * A null serviceId or modelName still goes into the map as a null value, and unlike the
     * success event this one also sets eventCategory.
     */
    fun trackMeshSetupFailed(serviceId: String?, modelName: String?) {
        viewModel.apply {
            val trackingChannel = "Screen"
            trackEvent(
                attrAction = trackingChannel,
                attrLabel = "Setup Failed",
                eventCategory = "Mesh Setup",
                eventAction = "Mesh Setup Failed",
                otherAttrs = mapOf(
                    "mesh_status" to "Setup Failed",
                    "service_id" to serviceId,
                    "mesh_model_name" to modelName
                )
            )
        }
    }

}
