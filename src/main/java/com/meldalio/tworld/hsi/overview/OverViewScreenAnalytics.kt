package com.meldalio.tworld.hsi.overview

import com.meldalio.tworld.routersdkinterface.domain.model.mesh.MeshStrengthStatus

/**
 * Sends all tracking through the given view model's trackEvent.
 */
class OverViewScreenAnalytics(
    val viewModel: HSIOverviewViewModel
) : IOverViewScreenAnalytics{

    /**
     * The mesh_status text is fixed; only the strength label varies with status.
     */
    fun trackMeshSetupSuccess(status: MeshStrengthStatus) {
        viewModel.apply {
            trackEvent(
                trackingChannel = "Screen",
                trackingHeader = "You're online!",
                trackingName = "Overview Connection Mesh Setup Success",
                extras = mapOf(
                    "mesh_status" to "Setup Complete",
                    "mesh_connection_strength" to meshStrengthLabel(status)
                )
            )
        }
    }

    /**
     * The failure event also sets the Mesh Setup module name and passes serviceId and modelName
     * through unchanged.
     */
    fun trackMeshSetupFailed(serviceId: String, modelName: String) {
        viewModel.apply {
            val trackingChannel = "Screen"
            trackEvent(
                trackingChannel = trackingChannel,
                trackingHeader = "Setup Failed",
                trackingModuleName = "Mesh Setup",
                trackingName = "Mesh Setup Failed",
                extras = mapOf(
                    "mesh_status" to "Setup Failed",
                    "service_id" to serviceId,
                    "mesh_model_name" to modelName
                )
            )
        }
    }

}
