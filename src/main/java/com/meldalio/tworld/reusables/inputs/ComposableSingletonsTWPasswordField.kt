/*
 * Holds two composable lambdas that render TWPasswordField with fixed sample values, one bare and
 * one wrapped in TWSurface.
 */
package com.meldalio.tworld.reusables.inputs

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.meldalio.tworld.reusables.surface.TWSurface

val passwordFieldSurfaceLambda = 
        @Composable
        {
            TWSurface {
                // Reuses the bare lambda, so its arguments apply to both.
                passwordFieldLambda()
            }
        }

val passwordFieldLambda = 
        @Composable
        {
            TWPasswordField(
                text = "B12BmkW",
                onChange = {},
                label = "Wi-Fi network password (key)",
                modifier = Modifier.fillMaxWidth()
            )
        }
