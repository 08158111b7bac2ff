/*
 * Writes true into the shared BooleanRef only when the cached profile's userType is PAH, NPAH_P or
 * SL; a missing profile, a missing userType or any other type writes false.
 */
package com.meldalio.tworld.metab.root

import kotlin.jvm.internal.Ref

internal class IsPahUserAction(
    private val viewModel: MeTabRootViewModel,
    private val isPah: Ref.BooleanRef
) {
    suspend operator fun invoke() {
        viewModel.apply {
            val userType = authServiceProvider.getCachedUserProfile()?.profile?.userProfile?.userType
            isPah.element = userType?.let { it in listOf("PAH", "NPAH_P", "SL") } == true
        }
    }
}
