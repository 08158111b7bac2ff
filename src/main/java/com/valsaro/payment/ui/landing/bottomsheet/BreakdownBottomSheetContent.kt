/*
 * Composables that draw a cost-breakdown bottom sheet: a title row with a close icon, a lazy list
 * of line items supplied by the caller, a divider, then a total row. Every row is drawn through
 * LineItem, so description, amount and optional subtext share one layout. The builder functions
 * read localized descriptions from LocalLanguageService, which is why they must run inside
 * composition. They add a dollar sign in front of formatAmount's output and set a subtext only
 * when the count is greater than one. Callers turn the resulting LineItemData into LineItem rows
 * inside the content lambda.
 */
package com.valsaro.payment.ui.landing.bottomsheet

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.TextStyle

import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.appearance.values.TWValues
import com.meldalio.tworld.reusables.texts.TWText
import com.meldalio.tworld.reusables.texts.textstyles.getBoldBodyTextStyle
import com.meldalio.tworld.reusables.texts.textstyles.getButtonTextStyle
import com.meldalio.tworld.reusables.texts.textstyles.getHintTextStyle
import com.meldalio.tworld.reusables.texts.textstyles.getLabelTextStyle
import com.meldalio.tworld.reusables.texts.textstyles.getSmallTextStyle
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LocalLanguageService
import com.valsaro.core.designsystem.media.TMOIcon
import com.valsaro.core.designsystem.media.iconPainter
import com.valsaro.payment.R
import com.valsaro.paymentinterface.models.RestorationQuote
import com.valsaro.paymentinterface.util.formatAmount

@Composable
fun BreakdownBottomSheetContent(
    title: String,
    total: String,
    onDismissRequest: () -> Unit,
    content: LazyListScope.() -> Unit
) {
  // Order matters here. Clipping comes before background so the fill takes the rounded shape, with
  // larger top corners than bottom ones. Padding comes last so it insets the content inside the
  // coloured area rather than outside it.
  Column(
      modifier =
          Modifier.clip(
                  RoundedCornerShape(
                      topStart = TWValues.literals.mediumSpacing,
                      topEnd = TWValues.literals.mediumSpacing,
                      bottomStart = TWValues.literals.smallSpacing,
                      bottomEnd = TWValues.literals.smallSpacing))
              .background(LocalTWTheme.current.currentColours().surfaces.background)
              .padding(TWValues.literals.contentPadding),
      verticalArrangement = Arrangement.spacedBy(TWValues.literals.mediumSpacing)) {
        Title(text = title, onDismissRequest = onDismissRequest)
        // The caller's LazyListScope lambda supplies the items, so this sheet never knows how many
        // rows there are. Only this middle section scrolls; the title and total stay fixed around
        // it.
        LazyColumn(
            verticalArrangement = Arrangement.spacedBy(TWValues.literals.mediumSpacing),
            content = content)
        HorizontalDivider()
        Total(amount = total)
      }
}

/**
 * Draws one row with the description on the left and the amount on the right, plus an optional
 * line of secondary-coloured subtext underneath. The default styles make descriptions label-styled
 * and amounts hint-styled unless the caller overrides them.
 */
@Composable
fun LineItem(
    description: String,
    amount: String,
    descriptionStyle: TextStyle = getLabelTextStyle(),
    amountStyle: TextStyle = getHintTextStyle(),
    subtext: String? = null,
    subtextStyle: TextStyle = getSmallTextStyle()
) {
  Column(
      modifier = Modifier,
      verticalArrangement = Arrangement.spacedBy(TWValues.literals.itemSpacing)) {
        Row(
            modifier = Modifier.fillMaxWidth(fraction = 1F),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically) {
              // Weight 1 gives the description all the width the amount does not need. A long
              // description therefore wraps instead of pushing the amount off the row.
              TWText(
                  text = description,
                  style = descriptionStyle,
                  color = LocalTWTheme.current.currentColours().texts.primary,
                  modifier = Modifier.weight(1F))
              TWText(
                  text = amount,
                  style = amountStyle,
                  color = LocalTWTheme.current.currentColours().texts.primary)
            }
        // Only a non-null subtext adds the extra text and its item spacing; a null subtext leaves
        // just the row.
        subtext?.let {
          TWText(
              text = subtext,
              style = subtextStyle,
              color = LocalTWTheme.current.currentColours().texts.secondary)
        }
      }
}

@Composable
fun Title(text: String, onDismissRequest: () -> Unit) {
  Row(
      modifier = Modifier.fillMaxWidth(fraction = 1F),
      horizontalArrangement = Arrangement.SpaceBetween,
      verticalAlignment = Alignment.CenterVertically) {
        TWText(
            text = text,
            style = getBoldBodyTextStyle(),
            color = LocalTWTheme.current.currentColours().texts.primary,
            modifier = Modifier.weight(1F))
        // Tapping the close icon calls the same dismiss callback the sheet was given. No content
        // description is set.
        Icon(
            painter = iconPainter(icon = TMOIcon.CLOSE_OUTLINED),
            contentDescription = null,
            modifier = Modifier.clickable(onClick = onDismissRequest),
            tint = LocalTWTheme.current.currentColours().texts.primary)
      }
}

@Composable
fun Total(amount: String) {
  // Reuses LineItem with the button style on both sides so the total stands out from the regular
  // rows.
  LineItem(
      description = LocalLanguageService.current.getFormattedString(R.string.paymts_total),
      amount = amount,
      descriptionStyle = getButtonTextStyle(),
      amountStyle = getButtonTextStyle())
}

/**
 * Builds the tax-and-fees row. The amount is "$" followed by whatever formatAmount returns for the
 * value, and this row never has a subtext.
 */
@Composable
fun buildLineItem(amount: Double): LineItemData {
  return LineItemData(
      description =
          LocalLanguageService.current.getFormattedString(R.string.paymts_breakdown_tax_and_fees),
      amount = "$" + formatAmount(amount),
      subtext = null)
}

@Composable
fun buildLineItemWithCount(amount: Double, count: Int): LineItemData {
  return LineItemData(
      description =
          LocalLanguageService.current.getFormattedString(R.string.paymts_breakdown_service_plans),
      amount = "$" + formatAmount(amount),
      // Subtext is only shown for more than one line
      subtext =
          if (count > 1)
              LocalLanguageService.current
                  ?.getFormattedString(R.string.paymts_breakdown_service_plans_subtext, count)
                  .toString()
          else null)
}

/**
 * The subtext format receives subAmount as a raw Double and count second, in that order. Unlike
 * amount, subAmount is not passed through formatAmount.
 */
@Composable
fun buildLineItemWithSubtext(amount: Double, count: Int, subAmount: Double): LineItemData {
  return LineItemData(
      description =
          LocalLanguageService.current.getFormattedString(R.string.paymts_breakdown_data_plans),
      amount = "$" + formatAmount(amount),
      // Subtext is only shown for more than one line
      subtext =
          if (count > 1)
              LocalLanguageService.current
                  ?.getFormattedString(
                      R.string.paymts_breakdown_data_plans_subtext, subAmount, count)
                  .toString()
          else null)
}

/**
 * Returns a RestorationQuote built from fixed constant arguments, so every call yields the same
 * values.
 */
fun sampleRestorationQuote(): RestorationQuote =
    RestorationQuote(185.40, 221.72, 178.86, true, "string", 20.01, 2, 407.12, 40.0, 2.86)

@Composable
private fun BottomSheetContentPreview() {
  // Fills an empty Surface with the theme's primary text colour, which requires LocalTWTheme to be
  // available in composition.
  Surface(color = LocalTWTheme.current.currentColours().texts.primary, content = {})
}
