/*
 * Holds device info and a focus requester. Invoked as a composable, it renders MemoryHeaderSection
 * with them unchanged.
 */
package com.valsaro.commerce.presentation.screens.pdp

import androidx.compose.runtime.Composable
import androidx.compose.ui.focus.FocusRequester

private class MemoryHeaderSectionComposable(
    private val deviceInfo: ProductDeviceInfo,
    private val focusRequester: FocusRequester
) {
    @Composable
    operator fun invoke() {
        MemoryHeaderSection(deviceInfo = deviceInfo, focusRequester = focusRequester)
    }
}
