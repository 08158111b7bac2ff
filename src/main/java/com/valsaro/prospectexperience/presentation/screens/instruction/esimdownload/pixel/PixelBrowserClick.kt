/*
 * Handles the browser button: it always sends OnBrowserClick tagged "pixel" first, then opens the
 * CMS link with an ACTION_VIEW intent. When the state holds no link, only the event is sent. The
 * state is captured when the object is built, so the link is the one from that recomposition.
 */
package com.valsaro.prospectexperience.presentation.screens.instruction.esimdownload.pixel

import android.content.Context
import android.content.Intent
import android.net.Uri

import com.valsaro.prospectexperience.presentation.screens.instruction.esimdownload.ESimDownloadInstructionState
import com.valsaro.prospectexperience.presentation.screens.instruction.esimdownload.ESimSetupDownloadEvent

/**
 * Extracted from ESimDownloadInstructionPixelScreen.
 */
internal class PixelBrowserClick(
    private val onEvent: (ESimSetupDownloadEvent) -> Unit,
    private val state: ESimDownloadInstructionState,
    private val context: Context,
) : () -> Unit {
    override fun invoke() {
        onEvent(ESimSetupDownloadEvent.OnBrowserClick("pixel"))
        state.cmsContentPixel?.openBrowseUrl?.let {
            with(Intent(Intent.ACTION_VIEW)) {
                data = Uri.parse(it)
                context.startActivity(this)
            }
        }
    }
}
