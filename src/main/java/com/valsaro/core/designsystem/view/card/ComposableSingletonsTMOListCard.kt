/*
 * Builds list card preview content. One ColumnScope lambda stacks three plain list items with icon
 * decorations, and a second lambda passes the first as the content of a TMOListCard that has a
 * title, a section title and a subtitle.
 */
package com.valsaro.core.designsystem.view.card

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.buildAnnotatedString

import com.valsaro.core.designsystem.media.TMOIcon
import com.valsaro.core.designsystem.view.link.appendTMOInlineLink
import com.valsaro.core.designsystem.view.listitem.TMOListItemDecoration
import com.valsaro.core.designsystem.view.listitem.TMOPlainListItem

/**
 * Items are emitted in order into the receiver column. Only the second and third items get a
 * description, each wrapped in a one-element list of AnnotatedString.
 */
val listCardPreview1: @Composable ColumnScope.() -> Unit = {
    TMOPlainListItem("Settings", decoration = TMOListItemDecoration.Icon(TMOIcon.SETTINGS_FILLED, null))
    TMOPlainListItem("Calendar", description = listOf(AnnotatedString("Keep track of your appointments and events.")), decoration = TMOListItemDecoration.Icon(TMOIcon.CALENDAR_FILLED, null))
    val shoppingCartIcon = TMOListItemDecoration.Icon(TMOIcon.SETTINGS_FILLED, null)
    val shoppingCartDescription = buildAnnotatedString { append("The Sasquatch has been known to shop for the best deals on the internet. "); appendTMOInlineLink("Click here", "https://example.com/"); append(" to shop at Acme Wireless, the Sasquatch\'s favourite store.") }
    // The last item of the card is drawn without a divider
    TMOPlainListItem("Sasquatch\'s Very Own Secret Shopping Cart", description = listOf(shoppingCartDescription), decoration = shoppingCartIcon, showDivider = false)
}
/**
 * The list items come from listCardPreview1, so any change to that lambda also changes what this
 * card shows.
 */
val listCardPreview2: @Composable ColumnScope.() -> Unit = { TMOListCard("Magenta Max", sectionTitle = "Plan Details", sectionSubtitle = "Get ready to go Magenta Max because once you do, everything else is just a step down.", content = listCardPreview1) }
