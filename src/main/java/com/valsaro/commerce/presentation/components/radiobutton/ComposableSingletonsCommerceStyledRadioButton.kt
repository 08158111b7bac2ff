/*
 * Builds six CommerceStyledRadioButton entries inside a TMOStyledRadioGroupScope. Together they
 * show a label-only entry, image decorations at 20, 40 and 80 dp, an accessory button, body text
 * and a status line. A single remembered index decides which entry is selected. Each entry's click
 * writes its own index into it, so picking one entry deselects the one picked before.
 */
package com.valsaro.commerce.presentation.components.radiobutton

import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.valsaro.core.designsystem.view.selectable.styledradiobutton.TMOStyledRadioGroupScope

/**
 * selectedIndex starts at 0, so the first entry is selected on first composition. remember keeps
 * the value across recompositions. Because it is mutable state, a click that sets it to, for
 * example, 3 triggers a recomposition: then only the entry comparing against 3 reports selected,
 * and the other five report false. The fifth and sixth entries both use a 40 dp image with body
 * text. Only the sixth adds a CommerceStyledRadioGroupStatus, with a green color and an icon
 * painter, and it passes onClick last by name. The accessory Button on the third entry has an
 * empty onClick, so tapping it changes nothing.
 */
val styledRadioButtonPreviewContent: @Composable TMOStyledRadioGroupScope.() -> Unit =
    {
        var selectedIndex by remember { mutableIntStateOf(0) }

        CommerceStyledRadioButton(
            selected = (selectedIndex == 0),
            onClick = { selectedIndex = 0 },
            label = "Preview",
        )
        CommerceStyledRadioButton(
            selected = (selectedIndex == 1),
            onClick = { selectedIndex = 1 },
            label = "Preview",
            decoration =
                TWStyledRadioGroupDecoration.Image(
                    painter = painterResource(R.drawable.ic_screenshot),
                    modifier = Modifier.size(size = 20.dp),
                ),
        )
        CommerceStyledRadioButton(
            selected = (selectedIndex == 2),
            onClick = { selectedIndex = 2 },
            label = "Preview",
            decoration =
                TWStyledRadioGroupDecoration.Image(
                    painter = painterResource(R.drawable.ic_screenshot),
                    modifier = Modifier.size(size = 40.dp),
                ),
            accessory =
                TWStyledRadioGroupAccessory.Button(
                    onClick = {},
                ),
        )
        CommerceStyledRadioButton(
            selected = (selectedIndex == 3),
            onClick = { selectedIndex = 3 },
            label = "Preview",
            decoration =
                TWStyledRadioGroupDecoration.Image(
                    painter = painterResource(R.drawable.ic_screenshot),
                    modifier = Modifier.size(size = 80.dp),
                ),
        )
        CommerceStyledRadioButton(
            selected = (selectedIndex == 4),
            onClick = { selectedIndex = 4 },
            label = "Preview",
            body = "Preview Body",
            decoration =
                TWStyledRadioGroupDecoration.Image(
                    painter = painterResource(R.drawable.ic_screenshot),
                    modifier = Modifier.size(size = 40.dp),
                ),
        )
        CommerceStyledRadioButton(
            selected = (selectedIndex == 5),
            label = "Preview",
            body = "Preview Body",
            decoration =
                TWStyledRadioGroupDecoration.Image(
                    painter = painterResource(R.drawable.ic_screenshot),
                    modifier = Modifier.size(size = 40.dp),
                ),
            status =
                CommerceStyledRadioGroupStatus(
                    text = "Preview status with Image and Accessories .",
                    icon = painterResource(R.drawable.ic_spark_filled),
                    color = Color.Green,
                ),
            onClick = { selectedIndex = 5 },
        )
    }
