/*
 * Holds reusable composable lambdas, each run in a ColumnScope, that render a TMOTextField or
 * TMOPasswordField at full width with enabled set to false. The text and password groups mirror
 * each other: one plain case and one with error and supporting text.
 */
package com.valsaro.core.designsystem.view.input.basic

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

object ComposableSingletons {
  object TMOTextFieldKt {
    /**
     * Empty value and no error give the baseline disabled look; the no-op onValueChange means the
     * value never changes.
     */
    val textFieldPreview: @Composable ColumnScope.() -> Unit = @Composable {
        TMOTextField(
            label = "Username",
            value = "",
            onValueChange = {},
            modifier = Modifier.fillMaxWidth(),
            enabled = false
        )
    }
    /**
     * A filled value, supporting text and an error message together on a disabled field show how
     * the three states combine.
     */
    val textFieldErrorPreview: @Composable ColumnScope.() -> Unit = @Composable {
        TMOTextField(
            label = "Name with error",
            value = "Value",
            onValueChange = { },
            modifier = Modifier.fillMaxWidth(),
            enabled = false,
            supportingText = "This input field also has supporting text",
            errorMessage = "This field is disabled",
        )
    }
  }

  object TMOPasswordFieldKt {
    val passwordFieldPreview: @Composable ColumnScope.() -> Unit = @Composable {
        TMOPasswordField(
            label = "Password",
            value = "",
            onValueChange = {},
            modifier = Modifier.fillMaxWidth(),
            enabled = false
        )
    }
    /**
     * Same combination as the text-field error case, applied to the password field.
     */
    val passwordFieldErrorPreview: @Composable ColumnScope.() -> Unit = @Composable {
        TMOPasswordField(
            label = "Password with error",
            value = "Password",
            onValueChange = { },
            modifier = Modifier.fillMaxWidth(),
            enabled = false,
            supportingText = "This password field also has supporting text",
            errorMessage = "This field is disabled",
        )
    }
  }
}
