/*
 * Moves each pairing request onto the IO dispatcher from StandardDispatchers, then hands back the
 * repository's result unchanged to the suspending caller. Every method is a one-step pass-through
 * to IPairingRepository, holds no state beyond the two injected dependencies, and enforces no
 * order between calls. Because withContext suspends rather than blocks, callers on any dispatcher
 * can use these methods, and repository exceptions propagate straight out to them.
 */
package com.meldalio.tworld.connect.pairing

import com.meldalio.tworld.commonutil.StandardDispatchers
import com.meldalio.tworld.feature.connectinterface.models.kidswatch.SyncUpCreateUserProfileRequest
import com.meldalio.tworld.feature.connectinterface.models.kidswatch.SyncUpUpdateUserProfileRequest
import com.meldalio.tworld.feature.connectinterface.models.syncup.v1.device.request.DeviceLinkOperation
import com.meldalio.tworld.feature.connectinterface.models.syncup.v1.device.request.GrantRequest
import com.meldalio.tworld.feature.connectinterface.models.syncup.v1.device.request.PrecheckRequest
import com.meldalio.tworld.feature.connectinterface.models.syncup.v1.invites.AcceptGuardianInviteRequest
import com.meldalio.tworld.feature.connectinterface.models.syncup.v1.thing.onboard.CreateOnboardingRequest
import com.meldalio.tworld.feature.connectinterface.repository.IPairingRepository
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.withContext

/**
 * Provided once by the injection graph; it keeps no mutable fields, only its constructor
 * dependencies.
 */
@Singleton
class PairingInteractor @Inject constructor(
    private val pairingRepository: IPairingRepository,
    private val coroutineDispatcher: StandardDispatchers,
) {
    /**
     * Forwards the number to the repository's unpairDevice call and returns whatever that call
     * yields; nothing here produces a code itself.
     */
    suspend fun generateOTP(mobileNumber: String) =
        withContext(coroutineDispatcher.ioDispatcher) {
            pairingRepository.unpairDevice(mobileNumber = mobileNumber)
        }

    /**
     * Returns the repository's paired-device list as-is, with no filtering applied here.
     */
    suspend fun getAllKids() =
        withContext(coroutineDispatcher.ioDispatcher) {
            pairingRepository.fetchPairedDevices()
        }

    /**
     * Returns the repository's pairing status for the given language, not a separate terms lookup.
     */
    // Without a chosen app language the device's language is asked for.
    suspend fun getTerms(language: String?) =
        withContext(coroutineDispatcher.ioDispatcher) {
            // Locale's language is the lowercase code, so a null argument on a device whose
            // default locale is en_US sends "en".
            pairingRepository.fetchPairingStatus(language ?: java.util.Locale.getDefault().language)
        }

    suspend fun createSyncUPUserProfile(syncUpCreateUserProfileRequest: SyncUpCreateUserProfileRequest) =
        withContext(coroutineDispatcher.ioDispatcher) {
            // Creation and update use separate request types and repository calls, so the caller
            // must pick the right one.
            pairingRepository.createUserProfile(syncUpCreateUserProfileRequest)
        }

    suspend fun updateUserProfile(syncUpUpdateUserProfileRequest: SyncUpUpdateUserProfileRequest) =
        withContext(coroutineDispatcher.ioDispatcher) {
            pairingRepository.updateUserProfile(syncUpUpdateUserProfileRequest)
        }

    suspend fun preCheck(preCheckRequest: PrecheckRequest) =
        withContext(coroutineDispatcher.ioDispatcher) {
            // Precheck and grant are separate calls here; any required sequencing is up to the
            // caller.
            pairingRepository.precheckDevice(preCheckRequest)
        }

    suspend fun grant(grantRequest: GrantRequest) =
        withContext(coroutineDispatcher.ioDispatcher) {
            pairingRepository.grantAccess(grantRequest)
        }

    suspend fun createKidsWatch(kidsWatch: CreateOnboardingRequest) =
        withContext(coroutineDispatcher.ioDispatcher) {
            pairingRepository.createOnboarding(kidsWatch)
        }

    suspend fun linkDeviceToThing(
        thingId: String,
        linkDeviceToThingOperation: DeviceLinkOperation,
    ) = withContext(coroutineDispatcher.ioDispatcher) {
        // Only the operation is passed by name; thingId is positional.
        pairingRepository.linkDevice(thingId, operation = linkDeviceToThingOperation)
    }

    suspend fun acceptGuardianInvite(
        inviteId: String,
        acceptGuardianInviteRequest: AcceptGuardianInviteRequest,
    ) = withContext(coroutineDispatcher.ioDispatcher) {
        // The invite id travels alongside the request body rather than inside it.
        pairingRepository.acceptGuardianInvite(inviteId, acceptGuardianInviteRequest)
    }

}
