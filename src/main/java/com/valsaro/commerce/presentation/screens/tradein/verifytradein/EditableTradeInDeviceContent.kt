/*
 * Draws a trade-in device card: a fixed-size image on the left and, beside it, a column of three
 * text lines. The lines are a localized string fetched by numeric key, the model with memory
 * capacity, and either the line name with a formatted number or the colour and carrier. The class
 * is a composable function object. Its constructor captures the padding, image painter, error
 * flag, language service, UI state and product data, and invoke() lays them out on every
 * composition. The column merges its children into one accessibility node, and each text row
 * attaches a semantics object from this package that sets its spoken content description.
 */
package com.valsaro.commerce.presentation.screens.tradein.verifytradein

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImagePainter
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.appearance.values.TWValues
import com.meldalio.tworld.reusables.texts.TWText
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LanguageService
import com.valsaro.commerce.domain.model.tradein.ProductData
import com.valsaro.commerce.domain.utils.PhoneNumberFormatter
import com.valsaro.core.designsystem.theme.TMOTheme

internal class EditableTradeInDeviceContent(
    private val contentPadding: PaddingValues,
    private val displayImage: AsyncImagePainter,
    private val imageHasError: MutableState<Boolean>,
    private val languageService: LanguageService?,
    private val uiState: VerifyTradeInDeviceUiState,
    private val productData: ProductData
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Outer row fills the space left after contentPadding and centres its content vertically.
        Row(
            modifier = Modifier
                .padding(contentPadding)
                .fillMaxSize(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // weight(1f) gives this row the outer row's remaining width, and top alignment keeps
            // the image and the text column level at their top edges.
            Row(
                modifier = Modifier
                    .weight(1f),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                // Reading imageHasError.value here ties this composable to that state, so setting
                // it to true swaps in the error drawable on the next recomposition. A null
                // contentDescription leaves the image out of accessibility.
                Image(
                    modifier = Modifier
                        .width(TWValues.literals.imageWidth)
                        .height(TWValues.literals.imageHeight)
                        .testTag("verifyTradeInConditionDeviceImage"),
                    painter = if (imageHasError.value) painterResource(id = R.drawable.error_symbol) else displayImage,
                    contentDescription = null,
                )
                // mergeDescendants = true folds the three text nodes into one accessibility node,
                // and the object passed with it sets no properties. weight(1f) lets the column
                // take the width left beside the fixed-size image.
                Column (modifier = Modifier
                    .padding(start = TMOTheme.spacingScheme.medium)
                    .semantics(mergeDescendants = true,EditableTradeInDeviceColumnSemantics)
                    .weight(1f),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start){
                    Spacer(modifier = Modifier.height(TMOTheme.spacingScheme.small))
                    // The visible text and the spoken description are fetched separately from the
                    // same numeric key through languageService.
                    TWText(
                        text = languageService.getFormattedString(2132026155) ,
                        modifier = Modifier
                            .testTag("verifyTradeInConditionDeviceImei")
                            .semantics(mergeDescendants = false,EditableTradeInDeviceImeiSemantics(languageService)),
                        style = TMOTheme.typeScheme.caption,
                        color = LocalTWTheme.current.currentColours.text.primary,
                    )
                    Spacer(modifier = Modifier.height(TMOTheme.spacingScheme.extraSmall))
                    // Model and memory come from uiState.tradeInDevice rather than the productData
                    // parameter, and a null anywhere in that chain is interpolated as "null".
                    val model = uiState.tradeInDevice?.productData?.modelName
                    // Every ".0" is removed, and "GB" is appended only when it is absent: "128.0"
                    // becomes "128GB" and "256GB" stays "256GB". A null capacity gets the suffix,
                    // so it renders as "nullGB".
                    val memoryCapacity = uiState.tradeInDevice?.productData?.memoryCapacity?.replace(".0", "")
                    val memorySuffix = if (memoryCapacity?.contains("GB") == true) "" else "GB"
                    // The spoken description for this row is built from productData and uses the
                    // raw capacity string.
                    TWText(
                        text =  "$model | $memoryCapacity$memorySuffix",
                        modifier = Modifier
                            .testTag("verifyTradeInConditionDeviceModelAndMemory")
                            .semantics(mergeDescendants = false,EditableTradeInDeviceModelSemantics(productData)),
                        style = TMOTheme.typeScheme.bodyBold.copy(fontSize = 14.sp),
                        color = LocalTWTheme.current.currentColours.text.primary,
                    )
                    Spacer(modifier = Modifier.height(TMOTheme.spacingScheme.extraSmall))
                    TWText(
                        text = when {
                            // Colour and carrier appear only when both line fields are empty. If
                            // just one is empty, the else branch runs, so an empty lineName leaves
                            // a leading space before the formatted number.
                            productData.lineName.isEmpty() && productData.lineNumber.isEmpty() ->
                                "${productData.color} | ${productData.carrier}"
                            else -> "${productData.lineName} ${PhoneNumberFormatter.formatPhoneNumber(productData.lineNumber)}"
                        },
                        modifier = Modifier
                            .testTag("verifyTradeInConditionDeviceLineName")
                            .semantics(mergeDescendants = false,EditableTradeInDeviceLineSemantics(productData)),
                        style = TMOTheme.typeScheme.body,
                        color = LocalTWTheme.current.currentColours.text.primary,
                    )
                }
            }
        }
    }

}
