/*
 * Shows one cellular telemetry reading in a bottom sheet. The sheet has a title based on the
 * reading's type, the reading's name, a description for three types, and up to two graded rows,
 * one for 5G and one for 4G. The caller controls whether the sheet is open through isOpen and
 * learns of dismissal through onSheetCloseRequest. An analytics label, taken from the same
 * typeLabel call that makes the sheet title, goes out through onAnalyticsEventBottomSheet. Each
 * row is graded by HSIACMHelper.thresholdState, and it appears only when both its raw value and
 * that grading result are non-null.
 */
package com.meldalio.tworld.hsi.more.advanced_cellular_metrics

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.appearance.values.LocalTWValues
import com.meldalio.tworld.reusables.sheets.TWBottomSheet
import com.meldalio.tworld.reusables.texts.TWText
import com.meldalio.tworld.reusables.texts.TWSpannableText
import com.meldalio.tworld.reusables.texts.textstyles.getButtonTextStyle
import com.meldalio.tworld.reusables.texts.textstyles.getSmallTextStyle
import com.meldalio.tworld.reusables.utils.semanticModifier
import com.meldalio.tworld.routersdkinterface.domain.model.TelemetryInfoResult
import com.meldalio.tworld.routersdkinterface.domain.model.TelemetryInfoType
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.extensions.parenthesize
import com.meldalio.tworld.twcore.locale.LocalLanguageService

/**
 * Renders nothing of its own outside TWBottomSheet. The only outward calls are the analytics
 * callback and the dismiss callback, which is forwarded unchanged.
 */
@Composable
fun HSIACMBottomSheet(
    isOpen : Boolean,
    telemetryInfo: TelemetryInfoResult,
    onAnalyticsEventBottomSheet: (HSIACMEvent) -> Unit,
    onSheetCloseRequest: () -> Unit
) {


    // The sheet title and the analytics label below come from the same typeLabel call, so they
    // always match for a given type and language.
    TWBottomSheet(
        isOpen = isOpen,
        optionalSheetTitle = HSIACMHelper.typeLabel(telemetryInfo.type,LocalLanguageService.current),
        optionalTitleLayoutId = "hsi_acm_sheet_title",
        onDismissRequest = onSheetCloseRequest
    ) {
        // These locals are read once per composition of the content lambda and shared by every
        // child below, including the remember keys.
        val values = LocalTWValues.current
        val colours = LocalTWTheme.current.currentColours()
        val lngService = LocalLanguageService.current
        // This call runs when the content enters composition or the type label changes.
        val analyticsLabel = HSIACMHelper.typeLabel(telemetryInfo.type, LocalLanguageService.current)
        // Keyed on the label string, so a recomposition that leaves the label unchanged does not
        // send a second analytics event.
        LaunchedEffect(analyticsLabel) {
            onAnalyticsEventBottomSheet(HSIACMEvent.OnAnalyticsEventBottomSheet(analyticsLabel))
        }

        // Full-width column on the sheet background colour; every child is separated by the
        // default margin, so no child adds its own gap.
        Column(
            modifier = Modifier
                .fillMaxWidth(fraction = 1f)
                .background(colours.bottomSheets.backgroundColor)
                .padding(
                    horizontal = values.margins.large,
                    vertical = values.margins.xSmall
                ),
            verticalArrangement = Arrangement.spacedBy(values.margins.default),
            horizontalAlignment = Alignment.Start
        ) {
            // A null name still lays out an empty text rather than dropping the element, so the
            // spacing below keeps its place.
            TWText(text = telemetryInfo.name ?: "",
                textStyle = getButtonTextStyle(),
                color = colours.text.surface,
                modifier = Modifier.semanticModifier(
                    testTag = "hsi_acm_sheet_title"
                ))

            // Only RSRP, RSRQ and SINR have a description.
            TWText(text = when(telemetryInfo.type){
                TelemetryInfoType.RSRP -> getFormattedString(lngService, R.string.string_key_hsi_acm_rsrp_description)
                TelemetryInfoType.RSRQ -> getFormattedString(lngService, R.string.string_key_hsi_acm_rsrq_description)
                TelemetryInfoType.SINR -> getFormattedString(lngService, R.string.string_key_hsi_acm_sinr_description)
                // The other types, and a null type, show an empty description. The title and the
                // analytics label still use typeLabel for them.
                else -> ""
            },
                textStyle = getSmallTextStyle(),
                color = colours.text.surface,
                modifier = Modifier.semanticModifier(
                    testTag = "hsi_acm_sheet_title"
                )
            )
            // The 5G row exists only when value5G is non-null. The grading result is remembered
            // against type, value, colours and language service, so it is recomputed only when one
            // of those changes, not on every recomposition.
            telemetryInfo.value5G?.let { metricData ->
                val threshold = remember(telemetryInfo.type, metricData, colours, lngService) { HSIACMHelper.thresholdState(
                    type = telemetryInfo.type,
                    data = metricData,
                    color = colours,
                    service = lngService
                ) }
                // qualityDesc is a triple used as follows: first is the row background, second is
                // the quality wording, third is the colour of the value text. If the grading value
                // is null, the whole row is left out even though the raw value exists.
                threshold.value?.let { qualityDesc->
                    Row(
                        modifier = Modifier
                            .fillMaxWidth(1f)
                            .background(qualityDesc.first),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.Top
                    ){
                        // Built from three spans in order: the localized 5G label in the septenary
                        // telemetry colour, an unstyled colon separator (null style), then the
                        // quality wording with metricData.parenthesize() appended directly, with
                        // no space, in bold and the quality colour.
                        TWSpannableText(
                            textStyle = TextStyle(
                                fontSize = 16.sp,
                                lineHeight = 24.sp
                            ),
                            modifier = Modifier
                                .padding(values.paddings.mediumLarge)
                                .semanticModifier(
                                    testTag = "hsi_acm_sheet_value_1"
                                ),
                            arrayListOf(
                                getFormattedString(
                                    lngService, R.string.string_key_hsi_acm_5g
                                ) to SpanStyle(color = LocalTWTheme.current.currentColours().hsiTelemetry.septenary),
                                ": " to null,
                                (qualityDesc.second + "${metricData.parenthesize()}") to SpanStyle(
                                    color = qualityDesc.third, fontWeight = FontWeight.Bold, fontStyle = FontStyle.Normal)
                            )
                        )
                    }
                }

            }
            // Same structure as the 5G block but driven by value4G, with its own remember call and
            // test tag. The two rows are decided independently, so both, either one or neither may
            // show.
            telemetryInfo.value4G?.let { metricData ->
                val threshold = remember(telemetryInfo.type, metricData, colours, lngService) { HSIACMHelper.thresholdState(
                    type = telemetryInfo.type,
                    data = metricData,
                    color = colours,
                    service = lngService
                ) }
                // A null grading value hides the 4G row, just as in the 5G block.
                threshold.value?.let { qualityDesc->
                    Row(
                        modifier = Modifier
                            .fillMaxWidth(1f)
                            .background(qualityDesc.first),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.Top
                    ){
                        // Same span layout as the 5G row, with the localized 4G label in place of
                        // the 5G one.
                        TWSpannableText(
                            textStyle = TextStyle(
                                fontSize = 16.sp,
                                lineHeight = 24.sp
                            ),
                            modifier = Modifier
                                .padding(values.paddings.mediumLarge)
                                .semanticModifier(
                                    testTag = "hsi_acm_sheet_value_2"
                                ),
                            arrayListOf(
                                getFormattedString(
                                    lngService, R.string.string_key_hsi_acm_4g
                                ) to SpanStyle(color = LocalTWTheme.current.currentColours().hsiTelemetry.septenary),
                                ": " to null,
                                (qualityDesc.second + "${metricData.parenthesize()}") to SpanStyle(
                                    color = qualityDesc.third, fontWeight = FontWeight.Bold, fontStyle = FontStyle.Normal)
                            )
                        )
                    }
                }
            }
            // Adds extra space after the last row, on top of the column's own spacing and bottom
            // padding.
            Spacer(modifier = Modifier.height(values.paddings.xLarge))
        }
    }
}
