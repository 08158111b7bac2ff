/*
 * Lays out a static, full-screen version of the invite-a-new-person form: an app bar, a padded
 * form column with first name, optional last name and a country code plus phone number row, and a
 * Next button at the bottom. Every callback is an empty lambda, and the texts other than the title
 * are literals, so the composable keeps no state of its own and only draws. Colours and paddings
 * are read from the theme composition locals, so the output follows whichever theme and values are
 * provided around it.
 */
package com.meldalio.tworld.connect.create_invite

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp

import com.meldalio.tworld.reusables.appbars.TWAppBarConfiguration
import com.meldalio.tworld.reusables.appbars.TWTopAppBar
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.appearance.values.LocalTWValues
import com.meldalio.tworld.reusables.buttons.TWPrimaryButton
import com.meldalio.tworld.reusables.inputs.TWTextField
import com.meldalio.tworld.reusables.spinner.TWSpinner
import com.meldalio.tworld.reusables.surface.TWSurface
import com.meldalio.tworld.reusables.texts.TWText
import com.meldalio.tworld.reusables.texts.textstyles.getBodyTextStyle

@Composable
fun CreateGroupInvitePreview() {
    // Reading these composition locals subscribes the composable to them, so it recomposes when
    // the provided theme colours or values change.
    val currentColors = LocalTWTheme.current.currentColours()
    val values = LocalTWValues.current
    val paddings = values.paddings
    TWSurface(modifier = Modifier.fillMaxSize()) {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(color = currentColors.screenBackground.primary),
            verticalArrangement = Arrangement.SpaceBetween,
            horizontalAlignment = Alignment.Start
        )
        {
            TWTopAppBar(
                configuration = TWAppBarConfiguration(
                    title = {
                        TWText(text = stringResource(com.meldalio.tworld.core_components.R.string.invite_new_person))
                    },
                    onBackClick = {}
                )
            )

            Spacer(modifier = Modifier.width(16.dp))
            // The form fields sit in their own column so the large side padding and extra-large
            // top padding apply to them together and not to the app bar or the button.
            Column(
                modifier = Modifier.fillMaxWidth().padding(
                    start = paddings.large,
                    top = paddings.xLarge,
                    end = paddings.large
                ), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start
            ) {
                TWText(
                    text = "Invite a new person",
                    modifier = Modifier.fillMaxWidth(),
                    textStyle = getBodyTextStyle(),
                    color = currentColors.text.primary
                )

                Spacer(modifier = Modifier.height(16.dp))
                // maxLength 40 caps each name field, and the testTag strings are what UI tests use
                // to find the fields.
                TWTextField(
                    modifier = Modifier.fillMaxWidth(),
                    testTag = "firstName",
                    onChange = {},
                    label = "First name",
                    maxLength = 40,
                    trailingIcon = {}
                )

                Spacer(modifier = Modifier.height(16.dp))
                TWTextField(
                    modifier = Modifier.fillMaxWidth(),
                    testTag = "lastName",
                    onChange = {},
                    label = "Last name (optional)",
                    maxLength = 40,
                    trailingIcon = {}
                )

                Spacer(modifier = Modifier.height(16.dp))

                Row (modifier = Modifier.wrapContentHeight(),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {

                    // Weights 0.4 and 1 split the row width left after the 8.dp gap about 29 to 71
                    // percent, for example 80 and 200 dp of 280 dp; preselectedIndex 0 shows "+1"
                    // first.
                    TWSpinner(
                        modifier = Modifier
                            .fillMaxWidth()
                            .weight(0.4f)
                            .wrapContentHeight(),
                        tag = "",
                        options = listOf("+1", "+51"),
                        preselectedIndex = 0,
                        onSelectionChanged = {}
                    )

                    // Padding of 8.dp on an otherwise empty Spacer gives it 8.dp of width, which
                    // is the gap between the code picker and the number field.
                    Spacer(modifier = Modifier.padding(start = 8.dp))

                    // KeyboardType.Phone asks for the phone keypad, and maxLength 10 caps how many
                    // characters this field accepts.
                    TWTextField(
                        modifier = Modifier
                            .fillMaxWidth()
                            .weight(1f),
                        testTag = "phoneNumber",
                        onChange = {},
                        maxLength = 10,
                        options = KeyboardOptions(
                            keyboardType = KeyboardType.Phone
                        ),
                        label = "Phone number",
                        trailingIcon = {}
                    )
                }
            }
            // weight(1f, fill = false) lets the button claim the column's leftover height without
            // stretching to fill it, so it keeps its own height below the form; the bottom padding
            // is larger than the others to hold it off the screen edge.
            TWPrimaryButton(
                text = "Next",
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        start = paddings.medium,
                        top = paddings.medium,
                        end = paddings.medium,
                        bottom = paddings.large
                    )
                    .weight(weight = 1f, fill = false),
                onClick = {}
            )
        }
    }
}
