/*
 * Holds one composable lambda rendering a full-width TWTmoTextField with fixed sample label and
 * text.
 */
package com.meldalio.tworld.reusables.inputs

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

val textFieldLambda = 
        @Composable
        {
            TWTmoTextField(
                label = "Wi-Fi network name (SSID)",
                text = "homewifi-4521",
                onChange = {},
                modifier = Modifier.fillMaxWidth()
            )
        }
