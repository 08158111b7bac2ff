package com.meldalio.tworld.metab.settings.meSettings

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.style.TextAlign
import com.meldalio.tworld.cmsinterface.data.cmscustommenu.AdditionalMenuResponseItem
import com.meldalio.tworld.metab.R
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.appearance.values.LocalTWValues
import com.meldalio.tworld.reusables.appearance.values.TWValues
import com.meldalio.tworld.reusables.dividers.TWDivider
import com.meldalio.tworld.reusables.texts.TWText
import com.meldalio.tworld.reusables.texts.textstyles.getBodyTextStyle
import com.meldalio.tworld.reusables.texts.textstyles.getLabelTextStyle
import com.meldalio.tworld.reusables.utils.semanticModifier

/**
 * One tappable row with a label, a forward arrow and an optional description. A divider follows
 * below the row unless drawDivider is false.
 */
@Composable
fun ColumnScope.SettingsItem(
    additionalMenuResponseItem: AdditionalMenuResponseItem,
    drawDivider: Boolean = true,
    parentLayoutId: String,
    overrideText: String? = null,
    withDescription: Boolean = false,
    onClick: (AdditionalMenuResponseItem) -> Unit
) {
    // overrideText replaces only the accessibility content description. The visible label and the
    // semantic text still come from label, and a null label becomes an empty string in all three
    // places.
    Row(
        modifier = Modifier
            .semanticModifier(
                testTag = parentLayoutId,
                contentDescription = overrideText ?: (additionalMenuResponseItem.label ?: ""),
                text = additionalMenuResponseItem.label ?: "",
                role = Role.Button
            )
            .clickable(
                onClick = { onClick.invoke(additionalMenuResponseItem) },
            )
            .fillMaxWidth()
            .padding(LocalTWValues.current.paddings.content)
            .wrapContentHeight(),
    ) {
        Column(
            modifier = Modifier,
            verticalArrangement = Arrangement.Top,
        ) {
            // The label takes the remaining width at the start and the arrow sits at the end of the same Row.
            Row(
                modifier = Modifier.fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically
            ) {
                TWText(
                    modifier = Modifier.weight(1f),
                    text = additionalMenuResponseItem.label ?: "",
                    style =
                    getLabelTextStyle().copy(
                        color = LocalTWTheme.current.colors.text.primary,
                        textAlign = TextAlign.Start
                    )
                )

                Spacer(
                    modifier = Modifier
                        .width(LocalTWValues.current.literals.iconSpacing)
                )

                Icon(
                    modifier = Modifier,
                    painter = painterResource(id = R.drawable.ic_arrow_forward),
                    contentDescription = null,
                    tint = LocalTWTheme.current.colors.text.primary
                )
            }

            if (withDescription && !additionalMenuResponseItem.description.isNullOrEmpty()) {
                // This gap reads TWValues.Default rather than LocalTWValues, so it ignores
                // any values provided locally.
                Spacer(modifier = Modifier.height(TWValues.Default.literals.descriptionSpacing))
                TWText(
                    text = additionalMenuResponseItem.description.toString(),
                    style = getBodyTextStyle().copy(
                        color = LocalTWTheme.current.colors.text.primary,
                        textAlign = TextAlign.Start
                    ),
                )
            }
        }

    }
    // The divider sits outside the clickable Row, so taps on it do not trigger onClick.
    if (drawDivider) TWDivider(Modifier.fillMaxWidth())
}
