/*
 * Screen state made of one flag: whether the cancel-setup dialog is shown.
 */
package com.meldalio.tworld.hsi.first_time_setup.mesh.qrcode.onboarding_error

data class FTSMeshQRCodeOnboardingErrorState(
    val isCancelDialogVisible: Boolean
)
