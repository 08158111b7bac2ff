/*
 * Events from the unlock bottom sheet: four link-click singletons and one for starting an unlock
 * request.
 */
package com.valsaro.prospectexperience.presentation.screens.error

sealed class UnLockBottomSheetEvent {
    data object onUSCelluarLinkClick: UnLockBottomSheetEvent()
    data object onATAndTLinkClick: UnLockBottomSheetEvent()
    data object onVerizonLinkClick: UnLockBottomSheetEvent()
    data object onBoostMobileLinkClick: UnLockBottomSheetEvent()
    data object ClickOnStartATAndTUnlockRequest: UnLockBottomSheetEvent()
}
