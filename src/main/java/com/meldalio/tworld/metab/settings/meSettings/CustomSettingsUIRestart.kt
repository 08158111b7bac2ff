/*
 * Stores every argument for CustomSettingsUI together with the ColumnScope it has to run in, so
 * the settings row can be drawn later by invoking this object inside a composition. Each
 * constructor value is passed on unchanged.
 */
package com.meldalio.tworld.metab.settings.meSettings

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import com.valsaro.core.designsystem.view.link.TMOLinkColorScheme

internal class CustomSettingsUIRestart(
    private val scope: ColumnScope,
    private val title: String,
    private val description: String,
    private val buttonTitle: String,
    private val isPermissionGranted: Boolean,
    private val parentLayoutId: String,
    private val buttonLayoutId: String,
    private val colorScheme: TMOLinkColorScheme,
    private val onClick: (String, String) -> Unit,
) {

    /**
     * Must be called from a composable context. Because all inputs are fixed when the object is
     * built, each recomposition draws the row with the same values.
     */
    @Composable
    operator fun invoke() {
        // CustomSettingsUI is an extension on ColumnScope, so the stored scope supplies the
        // receiver this call needs.
        scope.CustomSettingsUI(
            title = title,
            description = description,
            buttonTitle = buttonTitle,
            isPermissionGranted = isPermissionGranted,
            parentLayoutId = parentLayoutId,
            buttonLayoutId = buttonLayoutId,
            colorScheme = colorScheme,
            onClick = onClick
        )
    }
}
