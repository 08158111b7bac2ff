/*
 * Wraps fixed battery display arguments in an object Compose can call as content; each invocation
 * passes the captured values unchanged to batteryLevelUI, so a new level needs a new instance.
 */
package com.meldalio.tworld.connect.map

import androidx.compose.ui.unit.dp
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.TextStyle
import com.meldalio.tworld.feature.connectinterface.util.BatteryAppearance
import com.meldalio.tworld.reusables.appearance.values.TWValues
import com.meldalio.tworld.twcore.locale.LanguageService

private class BatteryLevelUIContent(
    private val values: TWValues,
    private val batteryAppearance: BatteryAppearance,
    private val languageService: LanguageService,
    private val batteryLevel: Int,
    private val otherDetailsFontStyle: TextStyle,
    private val padding: Float
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Only padding is converted here, from Float to Dp at call time, so 12f becomes 12.dp of
        // top padding.
        batteryLevelUI(
            twValues = values,
            appearance = batteryAppearance,
            languageService = languageService,
            batteryPercentage = batteryLevel,
            callout2MeduimTextStyle = otherDetailsFontStyle,
            topPadding = padding.dp
        )
    }
}
