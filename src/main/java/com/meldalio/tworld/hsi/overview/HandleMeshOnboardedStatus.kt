/*
 * Polls mesh onboarding progress for the current router and drives the overview's in-progress,
 * success and failure cards. It reads the saved onboarding record (serial number, start timestamp,
 * QR-or-ethernet mode, already-provisioned count) and then requests a list of mesh nodes through
 * routerCommunicationManager.setRouterFirewall. A success shows the success card, logs analytics,
 * clears loading and deletes the record. Otherwise, once the expire time has passed since the
 * record's timestamp, the same steps run with the failure card. Before that, it waits the refresh
 * interval and calls checkMeshOnboardedStatus with isFromRecursion = true.
 */
package com.meldalio.tworld.hsi.overview

import android.os.SystemClock
import com.meldalio.tworld.routersdkinterface.domain.model.mesh.MeshOnboardedPrefData
import com.meldalio.tworld.routersdkinterface.domain.model.mesh.MeshUIData
import com.meldalio.tworld.routersdkinterface.domain.model.router.UserRouter
import com.meldalio.tworld.twcoreinterface.data.Resource
import kotlinx.coroutines.delay

internal suspend fun HSIOverviewViewModel.handleMeshOnboardedStatus(isFromRecursion: Boolean) {
    // Only for routers that support mesh
    if (!meshUtil.isEligibleForMesh(holder.getRouterType())) return

    val preferenceEntity: MeshOnboardedPrefData =
        meshUtil.getMeshOnboardedData(holder.getRouterId()) ?: return

    // Show card only for first time (not recursive call)
    if (!isFromRecursion) {
        // Show in-progress card to user
        updateState {
            // The in-progress card and loading flag are set only on the first pass. Every terminal
            // branch below clears them again.
            it.copy(isMeshOnboardedInProgressCardVisible = true)
        }
        analytics.viewModel.trackEvent(
            "Finalizing Mesh Setup",
            "Screen",
            "Finalizing Setup",
            mapOf(
                "mesh_serial_number" to preferenceEntity.meshSerialNo,
                "mesh_status" to "Finishing Setup"
            )
        )
        holder.setLoading(true)
    }

    when (val result = routerCommunicationManager.setRouterFirewall(
        holder.getRouterId(), true
    )) {
        is Resource.Success -> {
            // as? gives null when data is not a List. Because of erasure, the element type is not
            // checked at runtime.
            @Suppress("UNCHECKED_CAST")
            val routers = result.data as? List<MeshUIData>

            // if scanned QR Code for onboard mesh
            if (preferenceEntity.isScanQRCodeOnboarded) {
                // Success needs exactly one connected node carrying the scanned serial. Zero
                // matches, two duplicates or a null list (null == 1 is false) all count as not
                // onboarded.
                val findMeshOnboardedSerialNo = routers?.filter { it.isInConnectedState == true }
                    ?.filter { it.serialNumber == preferenceEntity.meshSerialNo }
                val isMeshOnboarded = findMeshOnboardedSerialNo?.size == 1
                if (isMeshOnboarded) {
                    // Update UI with success card
                    updateState { state ->
                        state.copy(
                            isMeshOnboardedSuccessCardVisible = true,
                            isMeshOnboardedInProgressCardVisible = false
                        )
                    }
                    // The status comes from the first node with the serial, connected or not, and
                    // is null when none matches.
                    val meshStatus = routers?.filter {
                        it.serialNumber == preferenceEntity.meshSerialNo
                    }?.getOrNull(0)?.meshStatus
                    analytics.trackMeshSetupSuccess(meshStatus)
                    holder.setLoading(false)
                    // Deleting the record ends polling, because a later call returns early when no
                    // record is found.
                    meshUtil.removeMeshOnboardedData(holder.getRouterId())
                } else {
                    // The timestamp must come from the elapsedRealtime clock to be comparable. For
                    // example, an expire time of 300 seconds gives 300000 ms.
                    if ((SystemClock.elapsedRealtime() - preferenceEntity.timeStamp) >= meshUtil.getOnboardingExpireTime() * 1000) {
                        // Show failure card
                        updateState { state ->
                            state.copy(
                                isMeshOnboardedInProgressCardVisible = false,
                                isMeshOnboardedFailureCardVisible = true,
                            )
                        }
                        val userRouter: UserRouter? = holder.userRouter
                        // If userRouter or its model is null, toString() sends the literal string
                        // "null" as modelName.
                        analytics.trackMeshSetupFailed(
                            serviceId = userRouter?.chServiceId,
                            modelName = userRouter?.model.toString()
                        )
                        holder.setLoading(false)
                        meshUtil.removeMeshOnboardedData(holder.getRouterId())
                    } else {
                        // The refresh timeout is in seconds; a value of 10 waits 10000 ms before
                        // retrying.
                        delay(meshUtil.getMeshDetailRefreshTimeout() * 1000L)
                        // Retry while the timeout is not reached
                        checkMeshOnboardedStatus(isFromRecursion = true)
                    }
                }
            } else {
                val isMeshOnboarded =
                    (routers?.filter { it.isInConnectedState == true }?.size ?: 0) >
                        preferenceEntity.ethernetAlreadyProvisionedMeshCount
                if (isMeshOnboarded) {
                    // Update UI with success card
                    updateState { state ->
                        state.copy(
                            isMeshOnboardedSuccessCardVisible = true,
                            isMeshOnboardedInProgressCardVisible = false
                        )
                    }
                    val meshStatus = routers?.filter {
                        it.serialNumber == preferenceEntity.meshSerialNo
                    }?.getOrNull(0)?.meshStatus
                    analytics.trackMeshSetupSuccess(meshStatus)
                    holder.setLoading(false)
                    meshUtil.removeMeshOnboardedData(holder.getRouterId())
                } else {
                    if ((SystemClock.elapsedRealtime() - preferenceEntity.timeStamp) >= meshUtil.getOnboardingExpireTime() * 1000) {
                        // Show failure card
                        updateState { state ->
                            state.copy(
                                isMeshOnboardedInProgressCardVisible = false,
                                isMeshOnboardedFailureCardVisible = true,
                            )
                        }
                        val userRouter: UserRouter? = holder.userRouter
                        analytics.trackMeshSetupFailed(
                            serviceId = userRouter?.chServiceId,
                            modelName = userRouter?.model.toString()
                        )
                        holder.setLoading(false)
                        meshUtil.removeMeshOnboardedData(holder.getRouterId())
                    } else {
                        delay(meshUtil.getMeshDetailRefreshTimeout() * 1000L)
                        // Retry while the timeout is not reached
                        checkMeshOnboardedStatus(isFromRecursion = true)
                    }
                }
            }
        }

        else -> {
            // Check whether time-out reached
            if ((SystemClock.elapsedRealtime() - preferenceEntity.timeStamp) >= meshUtil.getOnboardingExpireTime() * 1000) {
                // Show failure card
                updateState { state ->
                    state.copy(
                        isMeshOnboardedInProgressCardVisible = false,
                        isMeshOnboardedFailureCardVisible = true,
                    )
                }
                // Any non-Success result skips the node checks and only tests the expiry. Errors
                // therefore keep retrying until the expire time passes, then show the failure
                // card.
                val userRouter: UserRouter? = holder.userRouter
                analytics.trackMeshSetupFailed(
                    serviceId = userRouter?.chServiceId,
                    modelName = userRouter?.model.toString()
                )
                holder.setLoading(false)
                meshUtil.removeMeshOnboardedData(holder.getRouterId())
            } else {
                delay(meshUtil.getMeshDetailRefreshTimeout() * 1000L)
                // Retry while the timeout is not reached
                checkMeshOnboardedStatus(isFromRecursion = true)
            }
        }
    }
}
