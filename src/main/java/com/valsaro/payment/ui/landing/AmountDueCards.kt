/*
 * Three composables draw the selectable amount cards on the payment landing screen. Each one
 * chains a modifier (full width, a click that emits OnSelectAmountOptionSelected with its type and
 * raw amount, top padding, background, border) and hands it to TWCard. TWCard then stacks the text
 * in a Column. None of them keeps selection state: the caller passes isSelected and handles
 * onEvent, so the border changes only when the caller recomposes with a new value.
 */
package com.valsaro.payment.ui.landing

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.appearance.values.LocalTWValues
import com.meldalio.tworld.reusables.appearance.values.TWValues
import com.meldalio.tworld.reusables.cards.TWCard
import com.valsaro.paymentinterface.util.AmountSelectionType

/**
 * Renders the user-entered amount option, and its edit link opens the bottom sheet.
 */
@Composable
fun OtherAmountCard(testTag: String? = null, isSelected:Boolean, amount:String,formattedAmount:String,
                     enterAmount: String,isEnabled:Boolean,type: AmountSelectionType,title:String, onEvent:(PaymentSharedEvent) -> Unit, edit:String
){
    // The click comes before the padding, so the top cardSpacing gap also accepts taps.
    val paddingModifier = Modifier.fillMaxWidth().clickable{
        // Tapping anywhere on the card emits the same selection event as the radio button.
        // When disabled, taps are swallowed, matching the disabled radio button.
        if(isEnabled){
            onEvent(PaymentSharedEvent.OnSelectAmountOptionSelected(type, amount))
        }
    }.padding(top = LocalTWValues.current.paddings.cardSpacing)
    // The background is applied after the padding, so the top gap stays outside the coloured area.
    val bgModifier= paddingModifier.background(LocalTWTheme.current.currentColours.hsiAdapterFactory.background)


    val defaultBorderColor = LocalTWTheme.current.currentColours.neutrals.divider
    // A selected card gets the darkBorderThick.primary outline, and an unselected one keeps the
    // neutral divider.
    val border= if(isSelected){
        LocalTWTheme.current.currentColours.darkBorderThick.primary
    }else{
        defaultBorderColor
    }

    val bdrModifier =bgModifier.border(
        TWValues.Default.literals.borderWidth,
        color = border
    )

    TWCard(modifier=bdrModifier,
        elevation = LocalTWValues.current.cards.elevation,
        cornerRadius = LocalTWValues.current.cards.cornerRadius, testTag = testTag){

        Column(){
            // isEnabled applies to this button and to the card-level click.
            RadioButton(
                selected = isSelected,
                onClick = { onEvent(PaymentSharedEvent.OnSelectAmountOptionSelected(type, amount)) },
                enabled = isEnabled
            )
            Text(
                text = title,
                modifier = Modifier.semantics { contentDescription=title }
            )

            // The visible text is formattedAmount, but screen readers hear the raw amount string
            // instead.
            Text(
                text = formattedAmount,
                modifier = Modifier.semantics { contentDescription=amount }
            )
            Text(
                text = enterAmount,
                modifier = Modifier.semantics { contentDescription = enterAmount }
            )

            // Edit button

            Text(
                text = edit,
                modifier = Modifier.clickable{
                    // This emits ShowBottomSheet(true) whether or not isEnabled is set, because
                    // the edit link has no guard.
                    onEvent(PaymentSharedEvent.ShowBottomSheet(true))
                }
            )

        }

    }

}

/**
 * Renders the past-due option. Unlike the other two cards, it takes no isEnabled, so a tap always
 * emits the selection event.
 */
@Composable
fun PastDueCard(testTag: String? = null, isSelected:Boolean, amount:String,formattedAmount: String,
                 type: AmountSelectionType, title:String,isHighlighted:Boolean=false,onEvent:(PaymentSharedEvent) -> Unit){

    val paddingModifier = Modifier.fillMaxWidth().clickable{
        // The event carries the unformatted amount, so handlers compare and store that value
        // rather than the display string.
        onEvent(PaymentSharedEvent.OnSelectAmountOptionSelected(type, amount))
    }.padding(top = LocalTWValues.current.paddings.cardSpacing)
    val bgModifier= paddingModifier.background(LocalTWTheme.current.currentColours.hsiAdapterFactory.background)


    val defaultBorderColor = LocalTWTheme.current.currentColours.neutrals.divider
    val border= if(isSelected){
        LocalTWTheme.current.currentColours.darkBorderThick.primary
    }else{
        defaultBorderColor
    }

    val bdrModifier =bgModifier.border(
        TWValues.Default.literals.borderWidth,
        color = border
    )
    // The card has no radio button, so selection shows only through the border colour.
    TWCard(modifier=bdrModifier,
        elevation = LocalTWValues.current.cards.elevation,
        cornerRadius = LocalTWValues.current.cards.cornerRadius, testTag = testTag){

        Column(){
            Text(
                text = title,
                modifier = Modifier.semantics { contentDescription=title }
            )
            Text(
                text = formattedAmount,
                modifier = Modifier.semantics { contentDescription=amount }
            )

        }

    }

}

/**
 * Renders the total-amount option, with a due date line and a separate disabled look.
 */
@Composable
fun TotalAmountCard(testTag: String? = null, isSelected:Boolean, amount:String,formattedAmount: String,
                    type: AmountSelectionType, isEnabled:Boolean,
    title:String, dueDate:String,showPastDue:Boolean=false,
                    showPaymentDue:Boolean=false,showOtherAmount:Boolean=false, onEvent:(PaymentSharedEvent) -> Unit){

    val defaultBorderColor = LocalTWTheme.current.currentColours.neutrals.divider
    // Despite its name, this value is used only as the border colour when the card is disabled.
    val selectedBackground= if(!isEnabled){
        LocalTWTheme.current.currentColours.neutrals.divider
    }else{
        LocalTWTheme.current.currentColours.darkBorderThick.primary
    }

    val paddingModifier = Modifier.fillMaxWidth().clickable{
        if(isEnabled){
            onEvent(PaymentSharedEvent.OnSelectAmountOptionSelected(type, amount))
        }
    }.padding(top = LocalTWValues.current.paddings.cardSpacing)
    // A disabled card is filled with the divider colour instead of the usual background.
    val color=if(!isEnabled){
        LocalTWTheme.current.currentColours.neutrals.divider
    }else{
        LocalTWTheme.current.currentColours.hsiAdapterFactory.background
    }

    val bgModifier= paddingModifier.background(color)


    // Border choice, traced: isEnabled=false with isSelected=true gives the divider, so a disabled
    // card never shows the selected outline. isEnabled=true with isSelected=true gives
    // darkBorderThick.primary, and isEnabled=true with isSelected=false gives the divider.
    val border= if(isEnabled){
        if(isSelected)
            LocalTWTheme.current.currentColours.darkBorderThick.primary
        else{
            defaultBorderColor
        }
    }else{
        selectedBackground
    }

    val bdrModifier =bgModifier.border(
        TWValues.Default.literals.borderWidth,
        color = border
    )


    TWCard(modifier=bdrModifier,
        elevation = LocalTWValues.current.cards.elevation,
        cornerRadius = LocalTWValues.current.cards.cornerRadius, testTag = testTag){

        Column(){
            Text(
                text = title,
                modifier = Modifier.semantics { contentDescription=title }
            )

            // dueDate is shown and announced exactly as passed in, and is not formatted here.
            Text(
                text = dueDate,
                modifier = Modifier.semantics { contentDescription=dueDate }
            )
            Text(
                text = formattedAmount,
                modifier = Modifier.semantics { contentDescription=amount }
            )

        }

    }

}
