package com.valsaro.commerce.presentation.screens.agreement

import android.content.Context

sealed class AgreementBottomSheetEvent {
    object GetPolicyAgreement : AgreementBottomSheetEvent()
    object GetEIPConsentAgreement : AgreementBottomSheetEvent()
    data class DownloadPDF(
        val context: Context,
        val fileNameDesc: String,
        val isGetPolicyAgreement: Boolean
    ) : AgreementBottomSheetEvent()
    data class CheckWriteStoragePermission(val isWriteStoragePermission: Boolean) : AgreementBottomSheetEvent()
    object DismissBottomSheet : AgreementBottomSheetEvent()
    object OnWriteStoragePermissionDenied : AgreementBottomSheetEvent()
    data class ViewPolicyAgreement(val labelName: String) : AgreementBottomSheetEvent()
}
