/*
 * Holds the inputs for the offline watch UI and forwards them to offlineUI when invoked.
 */
package com.meldalio.tworld.connect.map

import androidx.compose.ui.graphics.Color
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.TextStyle

import com.meldalio.tworld.reusables.appearance.values.TWValues
import com.meldalio.tworld.twcore.locale.LanguageService

class OfflineUIWrapper(
    private val watchOfflineIcon: Int,
    private val languageService: LanguageService,
    private val watchOfflineText: Int,
    private val watchStatusColor: Long,
    private val values: TWValues,
    private val otherDetailsFontStyle: TextStyle)
{
    @Suppress("FunctionName")
    @Composable
    operator fun invoke() {
        // The status colour is reinterpreted bit-for-bit as ULong through Color's packed-value
        // constructor, so the Long must already hold a packed Compose colour rather than a plain
        // ARGB int.
        offlineUI(watchOfflineIcon,
            languageService,
            watchOfflineText,
            Color(watchStatusColor.toULong()),
            values,
            otherDetailsFontStyle)
    }
}
