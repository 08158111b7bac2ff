/*
 * Draws the trash icon shown beside a preset message row, tinted with the current theme's default
 * icon colour and centred vertically within that row.
 */
package com.meldalio.tworld.connect.kids_watch.setting.preset_messages

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.appearance.values.TWValues

class SwapDeleteIcon(
    private val rowScope: RowScope,
    private val values: TWValues,
) {
    @Composable
    operator fun invoke() {
        Icon(
            painter = painterResource(id = R.drawable.ic_thin_trash),
            contentDescription = "",
            modifier = with(rowScope) {
                Modifier
                    .padding(top = values.literals.smallSpacing)
                    .align(alignment = Alignment.CenterVertically)
            },
            tint = LocalTWTheme.current.currentColours().icons.default
        )
    }
}
