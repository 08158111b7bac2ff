/*
 * Defines the events the eSIM download screen sends, as a sealed class so a `when` over them can
 * cover every case. Each event takes a screen name, and DownloadMySIM also carries an error
 * callback.
 */
package com.valsaro.prospectexperience.presentation.screens.instruction.esimdownload

import com.valsaro.prospectexperience.domain.model.exception.BFFException

sealed class ESimSetupDownloadEvent {
    /**
     * handleDownloadMySim passes onError on to checkOrderStatus.
     */
    class DownloadMySIM(
        screenName: String?,
        val onError: (BFFException) -> Unit
    ) : ESimSetupDownloadEvent()

    class OnVerizonLinkClick(screenName: String) : ESimSetupDownloadEvent()
    class OnBoostMobileLinkClick(screenName: String) : ESimSetupDownloadEvent()
    class OnUSCellularLinkClick(screenName: String) : ESimSetupDownloadEvent()
    class OnATAndTLinkClick(screenName: String) : ESimSetupDownloadEvent()
    class OnPhoneNumberClick(screenName: String, val phoneNumber: String) : ESimSetupDownloadEvent()
    class OnWrongLinkClick(screenName: String?) : ESimSetupDownloadEvent()
    class OnBrowserClick(screenName: String?) : ESimSetupDownloadEvent()
}
