/*
 * Shows a birthday picker with month and year spinners and Cancel and Next buttons, then turns the
 * chosen month and year into an age counted in whole months. Cancel logs an analytics event and
 * sends the dismiss event to the view model. Next logs an event and then, depending on the age
 * band, sends either an error-dialog event or a legal-screen navigation event. The two selected
 * indices live in remembered Compose state. The month and year lists are rebuilt on every
 * composition.
 */
package com.meldalio.tworld.connect.create_invite

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

import com.meldalio.tworld.reusables.appearance.values.LocalTWValues
import com.meldalio.tworld.reusables.buttons.TWOutlinedButton
import com.meldalio.tworld.reusables.buttons.TWPrimaryButton
import com.meldalio.tworld.reusables.spinner.TWSpinner
import com.meldalio.tworld.reusables.texts.textstyles.getBodyTextStyle
import com.meldalio.tworld.reusables.texts.textstyles.getCaptionAltTextStyle

import java.time.LocalDate
import java.time.Period
import java.util.Calendar

import timber.log.Timber

/**
 * All label strings arrive already resolved. The two error labels cover the over-18 band and the
 * under-one band.
 */
internal class BirthDateSelectionContent(
    private val labelEnterBirthday: String,
    private val labelCancel: String,
    private val labelNext: String,
    private val viewModel: InviteNewMemberViewModel,
    private val labelBirthdayErrorAdult: String,
    private val labelBirthdayErrorLessThanOne: String
) {
    @Composable
    operator fun invoke() {
        // The month names are fixed English strings in calendar order, so a selected index plus
        // one gives the month number from 1 to 12.
        val months = listOf<String>(
            "January",
            "February",
            "March",
            "April",
            "May",
            "June",
            "July",
            "August",
            "September",
            "October",
            "November",
            "December"
        )

        val years = arrayListOf<String>()

        val currentYear = Calendar.getInstance().get(Calendar.YEAR)

        // The 19 years from 18 years ago up to the current year
        var currentYears = currentYear - 18

        // The range 0..18 is inclusive, so it adds 19 entries from the oldest year upward. With
        // current year Y, index 0 is Y-18 and index 18 is Y.
        for (i in 0..18) {
            Timber.d(i.toString())
            years.add(currentYears.toString())
            currentYears++
        }

        // Both indices start at 0, so the initial choice is January of the earliest listed year.
        val selectedMonth = remember {
            mutableIntStateOf(0)
        }

        val selectedYear = remember {
            mutableIntStateOf(0)
        }




        Column(
            modifier = Modifier
                .padding(horizontal = LocalTWValues.current.literals.contentSpacing)
                .padding(top = LocalTWValues.current.literals.contentSpacing),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {

            Text(text = "Select Birthday", style = getCaptionAltTextStyle())

            Text(
                text = labelEnterBirthday,
                style = getBodyTextStyle()
            )

            Spacer(modifier = Modifier.height(LocalTWValues.current.literals.contentSpacing))



            // Passing the remembered index back as preselectedIndex keeps the spinner showing the
            // last choice after recomposition.
            TWSpinner(
                label = "Month",
                options = months,
                preselectedIndex = selectedMonth.intValue,
                onSelectionChanged = { index ->
                    selectedMonth.intValue = index
                }
            )

            TWSpinner(
                label = "Year",
                options = years,
                preselectedIndex = selectedYear.intValue,
                onSelectionChanged = { index ->
                    selectedYear.intValue = index
                }
            )

            Spacer(modifier = Modifier.height(LocalTWValues.current.literals.sectionSpacing))

            Row(
                modifier = Modifier,
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                TWOutlinedButton(labelCancel,
                    Modifier.weight(
                        1f,
                        true
                    ),
                    onClick = {
                        viewModel.sendAnalyticsEvent(
                            eventName = "Select Birthday Cancel Click",
                            action = "Button Click",
                            label = "Cancel",
                            screenName = "Select Birthday",
                            isPopup = true
                        )
                        viewModel.onEvent(InviteNewMemberEvents.OnDismissBirthDateSelectionBottomSheet)
                    }
                )

                TWPrimaryButton(
                    labelNext,
                    Modifier.padding(start = LocalTWValues.current.literals.buttonSpacing).weight(1f, true),

                    onClick = {
                        viewModel.sendAnalyticsEvent(
                            eventName = "Select Birthday Next Click",
                            action = "Button Click",
                            label = "Next",
                            screenName = "Select Birthday",
                            isPopup = true
                        )

                        val actualMonth = selectedMonth.intValue + 1
                        val actualYear = years[selectedYear.intValue].toInt()


                        val enteredDate = LocalDate.of(actualYear, actualMonth, 1)

                        val currentDate = LocalDate.now()
                            .withDayOfMonth(1)

                        val diff = Period.between(enteredDate, currentDate)

                        val months = diff.toTotalMonths()

                        // Age limits in months: 216 = 18 years, 192 = 16 years, 12 = 1 year
                        if (months > 216L) {
                            // Only counts strictly above 216 reach this branch. Exactly 216 falls
                            // through to the next branch.
                            viewModel.onEvent(
                                InviteNewMemberEvents.OnOpenErrorDialog(
                                    labelBirthdayErrorAdult
                                )
                            )
                        } else if (months >= 192L) {
                            // Counts from 192 to 216 inclusive navigate onward. The month count,
                            // the calendar month and the year are carried in the docId, docVersion
                            // and legalDocType arguments.
                            viewModel.onEvent(
                                InviteNewMemberEvents.NavigateToLegalScreen(
                                    docId = months,
                                    docVersion = actualMonth, legalDocType = actualYear
                                )
                            )
                        } else if (months < 12L) {
                            // A month later in the current year makes the Period negative, so it
                            // also lands here, together with ages from 0 to 11 months.
                            viewModel.onEvent(
                                InviteNewMemberEvents.OnOpenErrorDialog(
                                    labelBirthdayErrorLessThanOne
                                )
                            )
                        } else if (months < 192L) {
                            // Counts from 12 to 191 send the same navigation event as the 192 to
                            // 216 band. Together the four checks cover every possible count.
                            viewModel.onEvent(
                                InviteNewMemberEvents.NavigateToLegalScreen(
                                    docId = months,
                                    docVersion = actualMonth, legalDocType = actualYear
                                )
                            )
                        }

                    }
                )
            }

        }

    }
}
