/*
 * Draws the filled close icon for the phone-number clear button, passing the supplied string as
 * its content description for accessibility services.
 */
package com.meldalio.tworld.connect.create_invite

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable

class ClearPhoneNumberIcon(
    private val cdClearPhoneNumber: String
) {
    @Composable
    operator fun invoke() {
        Icon(
            imageVector = (Icons.Filled.Close),
            contentDescription = cdClearPhoneNumber
        )
    }
}
