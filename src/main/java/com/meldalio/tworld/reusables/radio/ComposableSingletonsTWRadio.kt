/*
 * Sample composable lambdas show TWRadioButton on its own and inside TWRadioGroup. Each group
 * lambda passes a list holding one TMORadioGroupScope lambda as groupItems, and that lambda emits
 * two buttons within the group's scope.
 */
@file:Suppress("ktlint:standard:function-naming", "ObjectNaming")

package com.meldalio.tworld.reusables.radio

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.unit.dp
import com.valsaro.core.designsystem.view.selectable.radiobutton.TMORadioGroupScope

/**
 * Sample content lambdas for the radio button and the radio group.
 */
object ComposableSingletonsTWRadio {
    val radioContent1: @Composable () -> Unit =
        @Composable {
            // background is applied before padding, so the red fills the whole box and the button
            // sits inset by 10dp, leaving a visible red frame around it.
            Box(Modifier.background(Color.Red, RectangleShape).padding(10.dp)) {
                TWRadioButton(
                    label = "Label",
                    body = "Body",
                    onClick = {},
                    isEnabled = true
                )
            }
        }

    val radioContent2: @Composable TMORadioGroupScope.() -> Unit =
        @Composable {
            TWRadioButton(
                label = "Label",
                body = "Body",
                onClick = {},
                isEnabled = true
            )

            // This button passes only label and onClick, so its body and enabled state come from
            // TWRadioButton's defaults.
            TWRadioButton(
                label = "Label",
                onClick = {}
            )
        }

    val radioContent3: @Composable () -> Unit =
        @Composable {
            // radioContent2 is the only entry of groupItems, giving the group one scope lambda
            // that holds two buttons.
            TWRadioGroup(
                Modifier.background(Color.Red, RectangleShape).padding(10.dp),
                groupItems = listOf(radioContent2)
            )
        }

    /**
     * Same two buttons as radioContent2, kept as a separate value so radioContent5 has its own
     * group items.
     */
    val radioContent4: @Composable TMORadioGroupScope.() -> Unit =
        @Composable {
            TWRadioButton(
                label = "Label",
                body = "Body",
                onClick = {},
                isEnabled = true
            )

            TWRadioButton(
                label = "Label",
                onClick = {}
            )
        }

    val radioContent5: @Composable () -> Unit =
        @Composable {
            // This is the same group as radioContent3, but with Color.DarkGray as the frame colour.
            TWRadioGroup(
                Modifier.background(Color.DarkGray, RectangleShape).padding(10.dp),
                groupItems = listOf(radioContent4)
            )
        }
}
