/*
 * Draws one payment method as a selectable card row: a radio button, the method's logo, a title,
 * an optional subtitle, an optional error line, and optional edit and delete controls. The enabled
 * state in PaymentMethodList sets the colours. It also decides whether taps reach
 * onPaymentMethodOptionSelected, which gets the caller's index rather than the list object. The
 * helper functions below build the strings and the error tint from the same PaymentMethodList, so
 * the text and its colour come from matching cases. The two feature flags choose between two rules
 * for the edit link, and turn on a delete icon for methods whose status is INVALID.
 */
package com.valsaro.payment.reusables

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.contentDescription
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.appearance.values.TWValues
import com.meldalio.tworld.reusables.appearance.values.LocalTWValues
import com.meldalio.tworld.reusables.cards.TWCard
import com.meldalio.tworld.reusables.texts.TWText
import com.meldalio.tworld.reusables.texts.textstyles.getBodyTextStyle
import com.meldalio.tworld.reusables.texts.textstyles.getLabelTextStyle
import com.meldalio.tworld.reusables.texts.textstyles.getSmallAltTextStyle
import com.valsaro.core.designsystem.media.TMOIcon
import com.valsaro.core.designsystem.media.iconPainter
import com.valsaro.payment.R
import com.valsaro.payment.ui.landing.PaymentMethodList

/**
 * Holds no state of its own. The caller owns selection, passes isSelected in and gets the index
 * back on a tap. isDeleteBank gets true when the method has a bankAccount and false otherwise, so
 * the caller learns which kind of instrument the delete icon was tapped for.
 */
@Composable
fun TWCardPaymentSelection(
    contentDescription: String? = null,
    isSelected: Boolean,
    isEditable: Boolean = false,
    isEditPaymentFeatureFlag: Boolean = false,
    isDeletePaymentFeatureFlag: Boolean = false,
    isPaymentLanding: Boolean = false,
    defaultLabel: String = "",
    paymentMethodList: PaymentMethodList,
    index: Int,
    editLabel: String,
    expiredCardLabel: String = "",
    onPaymentMethodOptionSelected: (Int) -> Unit,
    onEditClick: (PaymentMethodList) -> Unit,
    isDeleteBank: (Boolean) -> Unit
) {
    // These are declared without values and set in the branches below; Kotlin's
    // definite-assignment check makes every branch give each one exactly one value.
    val backgroundColor: Color
    val borderColor: Color
    // This tint is shared by the radio button, the title and the subtitle: accent.primary for an
    // enabled method, neutral.disabled otherwise.
    val color: Color
    if (paymentMethodList.isCardEnabled) {
        color =
            LocalTWTheme.current.currentColours().accent.primary
    } else {
        color =
            LocalTWTheme.current.currentColours().neutral.disabled
    }
    // A disabled payment method is never shown as selected
    val selected = paymentMethodList.isCardEnabled && isSelected
    // The whole card is clickable, but a tap on a disabled method does nothing; the radio button's
    // own click lambda repeats the same guard, so both tap paths agree.
    val clickModifier = Modifier
        .fillMaxWidth()
        .clickable {
            if (paymentMethodList.isCardEnabled) {
                onPaymentMethodOptionSelected(index)
            }
        }
    if (paymentMethodList.isCardEnabled) {
        // In this branch the card is enabled, so raw isSelected gives the same answer as selected:
        // the border switches to accent.primary only for the chosen method.
        borderColor = if (isSelected) {
            LocalTWTheme.current.currentColours().accent.primary
        } else {
            LocalTWTheme.current.currentColours().neutral.disabled
        }
        // Both branches give surface.card, so the fill never changes with state; only the border
        // colour and the text tint show enabled and selected status.
        backgroundColor =
            LocalTWTheme.current.currentColours().surface.card
    } else {
        // A disabled method uses the disabled colour for its border on the normal card fill.
        borderColor =
            LocalTWTheme.current.currentColours().neutral.disabled
        backgroundColor =
            LocalTWTheme.current.currentColours().surface.card
    }

    // The background and border are chained onto the same modifier that carries the click, so the
    // full card area takes taps. The border is drawn over the fill.
    TWCard(
        modifier = clickModifier
            .background(backgroundColor)
            .border(
                TWValues.Default.sizes.borderWidth,
                borderColor
            ),
        cornerRadius = LocalTWValues.current.card.cornerRadius,
        elevation = LocalTWValues.current.card.elevation,
        contentDescription = contentDescription
    ) {
        // The row order is fixed: radio, logo, text column, then the edit link and the delete icon
        // at the end.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(TWValues.Default.sizes.contentPadding),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // It gets selected rather than isSelected, so a disabled method shows as unselected
            // even when the caller passes isSelected = true.
            TWRadioButton(
                selected,
                {
                    if (paymentMethodList.isCardEnabled) {
                        onPaymentMethodOptionSelected(index)
                    }
                },
                Modifier
                    .align(Alignment.CenterVertically)
                    .background(Color.Transparent)
                    .size(TWValues.Default.sizes.radioButton), color
            )
            // cardLogo is used as a drawable resource id through painterResource, and cardName
            // doubles as the image's accessibility description.
            Image(
                painter = painterResource(paymentMethodList.cardLogo),
                contentDescription = paymentMethodList.cardName,
                modifier = Modifier
                    .padding(start = LocalTWValues.current.dimens.spacingSmall)
                    .align(Alignment.CenterVertically)
            )
            // weight(1f) gives the text column all the width left after the fixed-size items,
            // which pushes the edit and delete controls to the row's end.
            Column(
                modifier = Modifier
                    .align(Alignment.CenterVertically)
                    .weight(1f),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // Example: nickName "Travel" with lastFourDigits "1234" gives "Travel *1234"; an
                // empty nickName falls back to cardName.
                val cardTitle = formatAccountTitle(paymentMethodList)
                val dateLabel = formatDefaultSubtitle(isPaymentLanding,paymentMethodList,defaultLabel)
                TWText(
                    text = cardTitle, modifier = Modifier
                        .padding(start = LocalTWValues.current.dimens.spacingSmall)
                        .semantics {
                            // This sets the title's accessibility description to cardName rather
                            // than to the formatted title shown on screen.
                            this.contentDescription = paymentMethodList.cardName
                        }, textStyle = getBodyTextStyle().copy(color = color)
                )

                // The subtitle appears only for a method with an expiry date or a bank account,
                // and only when formatDefaultSubtitle returned text; a disabled method that is not
                // a landing default returns an empty string and shows nothing.
                if(paymentMethodList.expiryDate.isNotEmpty() || paymentMethodList.paymentInstrument.bankAccount !=
                    null ){
                    if (dateLabel.isNotEmpty()) {
                        TWText(
                            text = dateLabel,
                            modifier = Modifier
                                .padding(horizontal = LocalTWValues.current.dimens.spacingSmall)
                                .semantics {
                                    this.contentDescription = dateLabel
                                }, textStyle = getSmallAltTextStyle().copy(color = color)
                        )
                    }
                }

                // An empty result means neither an invalid-status message nor an expiry applies,
                // so the whole error row is skipped.
                val errorMessage = formatExpiredCardLabel(
                    paymentMethodList,
                    expiredCardLabel
                )
                if (errorMessage.isNotEmpty()) {
                    Row {
                        // The icon and the message both use resolveTextColor, so the warning tint
                        // for an expired card is applied to both together.
                        Icon(
                            painter = iconPainter(icon = TMOIcon.ERROR_FILLED),
                            contentDescription = paymentMethodList.expiryDate,
                            modifier = Modifier
                                .size(LocalTWValues.current.dimens.iconSize)
                                .padding(start = LocalTWValues.current.dimens.spacingSmall)
                                .align(Alignment.CenterVertically),
                            tint = resolveTextColor(paymentMethodList)
                        )
                        TWText(
                            text = errorMessage,
                            modifier = Modifier
                                .align(Alignment.CenterVertically)
                                .padding(start = LocalTWValues.current.dimens.spacingSmall)
                                .semantics {
                                    this.contentDescription = errorMessage
                                },
                            textStyle = getBodyTextStyle()
                                .copy(color = resolveTextColor(paymentMethodList))
                        )

                    }
                }
            }
            // With the edit flag off, the edit link shows only when the method has isNewCard set
            // and the caller passes isEditable = true.
            if(!isEditPaymentFeatureFlag) {
                if (paymentMethodList.isNewCard && isEditable) {
                    TWText(
                        text = editLabel,
                        modifier = Modifier
                            .align(Alignment.CenterVertically)
                            .padding(start = LocalTWValues.current.dimens.spacingSmall)
                            .clickable {
                                onEditClick.invoke(
                                    paymentMethodList
                                )
                            }
                            .semantics { this.contentDescription = editLabel },
                        textStyle = getLabelTextStyle().
                            copy(color = LocalTWTheme.current.currentColours().accent.link)
                        )
                }
            }
            else
            {
                // With the edit flag on, isEditable and isNewCard are ignored. The link shows only
                // on the landing screen, for an enabled method or for one whose status is exactly
                // "VALID" while its card has expired.
                if(isPaymentLanding && (paymentMethodList.isCardEnabled  || (paymentMethodList.paymentMethodStatus == "VALID" && paymentMethodList.isCardExpired)))
                {
                    Box(modifier = Modifier
                        .align(Alignment.CenterVertically)
                        .padding(start = LocalTWValues.current.dimens.spacingSmall))
                    {
                        TWText(
                            text = editLabel,
                            modifier = Modifier
                                .clickable {
                                    onEditClick(
                                        paymentMethodList
                                    )
                                }
                                .semantics { this.contentDescription = editLabel },
                            textStyle = getLabelTextStyle().copy(color = LocalTWTheme.current.currentColours().accent.link)
                        )
                    }
                }

            }

            // The delete icon needs both the delete flag and a status string exactly equal to
            // "INVALID"; Kotlin's == on strings is case-sensitive.
            if(isDeletePaymentFeatureFlag)
            {
                if(paymentMethodList.paymentMethodStatus == "INVALID") {
                    Box(modifier = Modifier
                        .align(Alignment.CenterVertically)
                        .padding(start = LocalTWValues.current.dimens.spacingSmall)) {
                        //Delete Button
                        Icon(
                            painter = painterResource(id = R.drawable.ic_small_button_delete_24_d),
                            contentDescription = paymentMethodList.expiryDate,
                            modifier = Modifier
                                .size(LocalTWValues.current.dimens.iconSize)
                                .padding(start = LocalTWValues.current.dimens.spacingSmall)
                                .focusable()
                                .clickable {
                                    // The result depends only on whether bankAccount is non-null;
                                    // card and bank deletions both go through this one callback.
                                    if (paymentMethodList.paymentInstrument.bankAccount != null) {
                                        isDeleteBank(true)
                                    } else {
                                        isDeleteBank(false)
                                    }
                                },
                            tint = LocalTWTheme.current.currentColours().accent.primary
                        )
                    }
                }
            }
        }
    }
}

/**
 * Returns accent.primary both for the invalid-with-message case and for normal methods; only an
 * expired card not already caught by the INVALID check gets accent.warning. So an expired card
 * with status INVALID and a non-empty invalid label is tinted primary.
 */
@Composable
fun resolveTextColor(paymentMethodList: PaymentMethodList): Color {
    return if (paymentMethodList.invalidPaymentMethodLabel.isNotEmpty() &&
        paymentMethodList.paymentMethodStatus == "INVALID"
    ) {
        LocalTWTheme.current.currentColours().accent.primary
    } else if (paymentMethodList.isCardExpired) {
        LocalTWTheme.current.currentColours().accent.warning
    } else {
        LocalTWTheme.current.currentColours().accent.primary
    }
}

fun formatAccountTitle(paymentMethodList: PaymentMethodList): String {
    return when {
        // lastFourDigits always follows an asterisk and is not checked here; an empty value leaves
        // the title ending in "*".
        paymentMethodList.nickName.isNotEmpty() -> "${paymentMethodList.nickName} *${paymentMethodList.lastFourDigits}"
        else -> "${paymentMethodList.cardName} *${paymentMethodList.lastFourDigits}"
    }
}

fun formatDefaultSubtitle(isPaymentLanding: Boolean, paymentMethodList: PaymentMethodList, defaultLabel: String): String {
    val paymentInstrument = paymentMethodList.paymentInstrument
    // The starting value is replaced in every branch below, so only the chosen branch decides the
    // result.
    var defaultSubTitle = defaultLabel
    // The branches are checked in order. On the landing screen, a default bank account gets
    // defaultLabel alone, such as "Default". The == true comparison treats a null indicator as not
    // default.
    if (isPaymentLanding && paymentInstrument.bankAccount != null && paymentInstrument.defaultPaymentMethodIndicator == true) {
        // A default bank account shows the default label alone
        defaultSubTitle = defaultLabel
    } else if (isPaymentLanding && paymentInstrument.defaultPaymentMethodIndicator == true) {
        // A default card on the landing screen gets the label, " - ", then expiryDate, e.g.
        // "Default - " followed by the date string.
        defaultSubTitle = "$defaultLabel - ${paymentMethodList.expiryDate}"
    } else {
        // Off the landing screen the default label is never shown, even for the default method; a
        // disabled method gets an empty string.
        defaultSubTitle = if (paymentMethodList.isCardEnabled) {
            paymentMethodList.expiryDate
        } else {
            ""
        }
    }
    return defaultSubTitle
}

/**
 * The checks run in the same order as resolveTextColor, so the message and its tint always come
 * from the same case, and an INVALID status with a label wins over expiry. Example:
 * expiredCardLabel "Expired" on an expired card gives "Expired " followed by expiryDate.
 */
fun formatExpiredCardLabel(paymentMethodList: PaymentMethodList, expiredCardLabel: String): String {
    val invalidPaymentInstructionLabel = paymentMethodList.invalidPaymentMethodLabel
    return if (invalidPaymentInstructionLabel.isNotEmpty() &&
        paymentMethodList.paymentMethodStatus == "INVALID"
    ) {
        invalidPaymentInstructionLabel
    } else if (paymentMethodList.isCardExpired) {
        "$expiredCardLabel ${paymentMethodList.expiryDate}"
    } else {
        ""
    }
}
