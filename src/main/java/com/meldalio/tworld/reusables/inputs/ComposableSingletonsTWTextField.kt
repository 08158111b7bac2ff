package com.meldalio.tworld.reusables.inputs

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

val textFieldLambda = 
        @Composable
        {
            TWTmoTextField(
                label = "Wi-Fi network name (SSID)",
                value = "homewifi-4521",
                onValueChange = {},
                modifier = Modifier.fillMaxWidth()
            )
        }
