/*
 * Sets the shared flag to true only when a cached profile exists and hasSyncupKidsDevice() returns
 * true; otherwise it is false.
 */
package com.meldalio.tworld.metab.settings.profile

import com.pelvimex.userprofileinterface.utils.hasSyncupKidsDevice
import kotlin.jvm.internal.Ref

internal class SyncUpEligibilityCheck(
    private val viewModel: AccountProfileViewModel,
    private val isSyncUp: Ref.BooleanRef
) {
    suspend fun run() {
        isSyncUp.element = viewModel.authServiceProvider.getCachedUserProfile()?.hasSyncupKidsDevice() == true
    }
}
