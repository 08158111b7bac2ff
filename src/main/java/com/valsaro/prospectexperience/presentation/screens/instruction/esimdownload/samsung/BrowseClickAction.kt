/*
 * Handles the browse tap on the Samsung instruction screen. It reports OnBrowserClick tagged
 * "samsung" through onEvent on every call, then opens the CMS browse URL with an ACTION_VIEW
 * intent when one is present.
 */
package com.valsaro.prospectexperience.presentation.screens.instruction.esimdownload.samsung

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.valsaro.prospectexperience.presentation.screens.instruction.esimdownload.ESimDownloadInstructionState
import com.valsaro.prospectexperience.presentation.screens.instruction.esimdownload.ESimSetupDownloadEvent

class BrowseClickAction(
    private val onEvent: (ESimSetupDownloadEvent) -> Unit,
    private val state: ESimDownloadInstructionState,
    private val context: Context,
) : () -> Unit {
    override fun invoke() {
        onEvent(ESimSetupDownloadEvent.OnBrowserClick("samsung"))
        // If cmsContentSamsung or its openBrowseUrl is null, only the event fires and no activity
        // is started.
        state.cmsContentSamsung?.openBrowseUrl?.let {
            val webpage: Uri = Uri.parse(it)
            val intent = Intent(Intent.ACTION_VIEW, webpage)
            context.startActivity(intent)
        }
    }
}
