/*
 * Stacks fifty identical App-decorated items in a plain Column, each filling the width and made
 * clickable with an empty handler. It previews how many clickable rows look when repeated. Column
 * is not lazy, so all fifty items compose at once rather than only the visible ones.
 */
package com.valsaro.core.designsystem.view.listitem

import android.content.res.Configuration.UI_MODE_NIGHT_YES
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import com.valsaro.core.designsystem.R
import com.valsaro.core.designsystem.preview.PreviewStyle
import com.valsaro.core.designsystem.preview.PreviewTheme

@Preview(name = "Several list items in a raw row using clickableness")
@Preview(
    name = "Several list items in a raw row using clickableness",
    uiMode = UI_MODE_NIGHT_YES
)
@Preview(name = "Several list items in a raw row using clickableness", fontScale = 2.0f)
@Composable
fun TMOPlainListItemPreviewScenario4(style: PreviewStyle) {
    PreviewTheme(style = style) {
        Column {
            // painterResource is called inside the loop, so it runs once per item. The empty
            // clickable lambda means a tap only shows the click indication and triggers no action.
            repeat(50) {
                TMOPlainListItem(
                    label = "Acme Tuesdays",
                    decoration = TMOListItemDecoration.App(
                        painter = painterResource(id = R.drawable.ic_tmo_connect)
                    ) ,
                    modifier = Modifier
                        .fillMaxWidth()
                        .clickable { }
                )
            }
        }
    }
}
