/*
 * Composable close button for the accessory details sheet. It shows an outlined close icon with a
 * localized content description, and a tap sends an event that tells the screen to close the
 * sheet.
 */
package com.valsaro.commerce.presentation.screens.accessories

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.meldalio.tworld.reusables.appearance.values.TWValues
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LocalLanguageService
import com.valsaro.commerce.domain.model.ProductFamilyInfo
import com.valsaro.core.designsystem.media.TMOIcon
import com.valsaro.core.designsystem.media.iconPainter

internal class AccessoriesDetailsScreenCloseIcon(private val onEvent: (AccessoriesEvent) -> Unit) {
    @Composable
    operator fun invoke() {
        // The content description is read from the current language service, so it follows the
        // active locale; the end and bottom padding come from the shared TWValues literals.
        Icon(
            painter = iconPainter(TMOIcon.CLOSE_OUTLINED),
            contentDescription = LocalLanguageService.current.getFormattedString(
                com.meldalio.tworld.R.string.image_value_close,
            ),
            modifier = Modifier
                .padding(
                    end = TWValues.literals.end,
                    bottom = TWValues.literals.bottom
                )
                .clickable {
                    // Closing sends isOpen = false with a freshly built default ProductFamilyInfo
                    // rather than the product being shown, so the handler gets no product details
                    // when the sheet closes.
                    onEvent(
                        AccessoriesEvent.IsAccessoryDetailsBottomSheetOpen(
                            isOpen = false,
                            productFamilyInfo = ProductFamilyInfo()
                        )
                    )
                }
        )
    }

}
