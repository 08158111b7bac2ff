/*
 * Stores the values for one WifiEquipmentItem and renders that item when the instance is invoked
 * in a composition. Callers build it once with the name, illustration, strength, optional device
 * count, loading flag and click callback, then call it like a composable function.
 */
package com.meldalio.tworld.hsi.reusables.devices

import androidx.compose.runtime.Composable
import com.meldalio.tworld.reusables.banners.TWStrengthInfoBannerType
import com.meldalio.tworld.twcore.locale.LanguageService

internal class WifiEquipmentItemContent(
    private val name: String,
    private val illustrationToShow: Int,
    private val strengthType: TWStrengthInfoBannerType,
    private val connectedDeviceCount: Int?,
    private val strengthText: String,
    private val languageService: LanguageService,
    private val isDevicesLoading: Boolean,
    private val onItemClick: () -> Unit,
) {
    /**
     * Can only be invoked from a composable context, because it emits UI.
     */
    @Composable
    operator fun invoke() {
        // Forwards each stored value unchanged under the same parameter name; nothing is computed
        // or checked here.
        WifiEquipmentItem(
            name = name,
            illustrationToShow = illustrationToShow,
            strengthType = strengthType,
            connectedDeviceCount = connectedDeviceCount,
            strengthText = strengthText,
            languageService = languageService,
            isDevicesLoading = isDevicesLoading,
            onItemClick = onItemClick,
        )
    }
}
