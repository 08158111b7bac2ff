/*
 * Draws the calendar icon button next to the birthdate field. Tapping it opens the date picker,
 * which writes the chosen date into mDate and selectedDate.
 */
package com.meldalio.tworld.connect.kids_watch.profile

import android.app.Activity
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.DateRange
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import kotlin.jvm.internal.Ref

class ShowDateOfBirthField2(
    private val activity: Activity,
    private val mDate: MutableState<String>,
    private val selectedDate: Ref.ObjectRef<String>,
    private val viewModel: ProfileSettingsViewModel,
) {

    @Composable
    operator fun invoke() {
        // A new click handler is created on each composition, and each one captures the same mDate
        // and selectedDate holders.
        IconButton(onClick = ShowDateOfBirthField21(activity, mDate, selectedDate, viewModel)) {
            Icon(imageVector = Icons.Filled.DateRange, contentDescription = null)
        }
    }

}
