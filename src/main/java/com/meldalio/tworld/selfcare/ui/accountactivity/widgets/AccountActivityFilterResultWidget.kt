/*
 * Builds a single summary line for filtered account activity: a bold result count followed by a
 * "with" phrase listing the active filters. Each filter joins the phrase only when it differs from
 * its default: the category when it is not ALL, the device when one is set, and the time period
 * when it is not LAST_90_DAYS. The count and the phrase are passed as two styled segments to
 * TWSpannableText at an 11sp small text style.
 */
package com.meldalio.tworld.selfcare.ui.accountactivity.widgets

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import com.meldalio.tworld.reusables.appearance.values.LocalTWValues
import com.meldalio.tworld.reusables.texts.TWSpannableText
import com.meldalio.tworld.reusables.texts.textstyles.getSmallTextStyle
import com.meldalio.tworld.reusables.utils.semanticModifier
import com.meldalio.tworld.selfcare.R
import com.meldalio.tworld.selfcareinterface.model.local.AccountActivityFilters
import com.meldalio.tworld.selfcareinterface.model.local.AccountEventCategory
import com.meldalio.tworld.selfcareinterface.model.local.FilterTimePeriodType
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LocalLanguageService

@Composable
internal fun AccountActivityFilterResultWidget(
    resultCount: Int,
    accountActivityFilters: AccountActivityFilters,
) {
    val localValues = LocalTWValues.current
    val localLanguageService = LocalLanguageService.current
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = localValues.paddings.large, vertical = localValues.paddings.xLarge)
            .semanticModifier(testTag = "account_activity_filter_result_text"),
    ) {
        // Each part checks whether the builder already holds text. The first non-empty part is
        // appended raw, and later parts go through the `commons_comma_separator` translation with
        // the part as its argument. For example, with category "Calls" and device "Phone" this
        // gives "Calls" followed by the separator translation of "Phone".
        val categoryWidget = buildString {
            if (accountActivityFilters.category.categoryType != AccountEventCategory.ALL) {
                append(localLanguageService.getFormattedString(accountActivityFilters.category.categoryText))
            }
            // If both the name and the number are blank, `deviceValue` is empty. An empty string,
            // or a separator with an empty argument, is still appended.
            if (accountActivityFilters.device != null) {
                // Device name, or its number when the name is blank
                val deviceValue = accountActivityFilters.device?.name.orEmpty()
                    .ifBlank { accountActivityFilters.device?.msisdn.orEmpty() }
                if (isNotBlank()) {
                    append(
                        localLanguageService?.getTranslationWithArgs(
                            R.string.commons_comma_separator,
                            deviceValue
                        ).toString()
                    )
                } else {
                    append(deviceValue)
                }
            }
            // LAST_90_DAYS counts as the default period, so it is never mentioned in the summary.
            if (accountActivityFilters.timePeriod.timePeriodRange != FilterTimePeriodType.LAST_90_DAYS) {
                val time =
                    localLanguageService.getFormattedString(accountActivityFilters.timePeriod.timePeriodText)
                if (isNotBlank()) {
                    append(
                        localLanguageService?.getTranslationWithArgs(
                            R.string.commons_comma_separator,
                            time
                        ).toString()
                    )
                } else {
                    append(time)
                }
            }
        }
        // The key "result" is the named argument filled into the `csa_filter_result_text`
        // translation. A linked map keeps its entries in insertion order.
        val resultArgs = linkedMapOf<String, Any>()
        resultArgs["result"] = resultCount
        // Each pair is a text segment and its optional style. The count segment is bold, and the
        // null style on the filter phrase leaves it with the base text style. When no filter is
        // active, `categoryWidget` is empty and the phrase ends right after the "with" word.
        val filteredWithText = arrayListOf(
            localLanguageService?.getFormattedTranslation(
                R.string.csa_filter_result_text,
                resultArgs
            ).toString() to SpanStyle(
                fontWeight = FontWeight.Bold,
            ),
            " ${localLanguageService.getFormattedString(R.string.csa_filter_result_with)} $categoryWidget" to null
        )
        // The small text style is copied with its font size forced to 11sp for this line only.
        TWSpannableText(
            textWithStyles = filteredWithText,
            modifier = Modifier.fillMaxWidth(),
            textStyle = getSmallTextStyle().copy(fontSize = 11.sp)
        )
    }
}
