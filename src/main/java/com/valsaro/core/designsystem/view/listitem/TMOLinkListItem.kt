package com.valsaro.core.designsystem.view.listitem

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsFocusedAsState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import com.valsaro.core.designsystem.R
import com.valsaro.core.designsystem.extensions.tmoNativeFocusBackground
import com.valsaro.core.designsystem.view.link.TMOLinkText

/**
 * A list item with a link. When user clicks the Link Item it calls onLinkClick with the URL,
 * or, if no callback is given, opens the URL with the LocalUriHandler.
 *
 * @param label text to display as the title.
 * @param linkLabel text to display as the Link.
 * @param linkUrl url to open when user clicks the link
 * @param modifier modifier to set to this composable
 * @param onLinkClick The callback to be called when the link is clicked.
 * @param body AnnotatedString to display as the detail text below the list item
 * @param decoration decoration to set within the list item
 * @param linkContentDescription the accessibility content description for the link
 * @param hasDivider determines if a divider should be shown at the bottom of the list item
 */
@Suppress("unused")
@Composable
fun TMOLinkListItem(
  label: String,
  linkLabel: String,
  linkUrl: String,
  modifier: Modifier = Modifier,
  onLinkClick: ((String) -> Unit)? = null,
  body: List<AnnotatedString> = emptyList(),
  decoration: TMOListItemDecoration? = null,
  onBodyLinkClick: ((String) -> Unit)? = null,
  linkContentDescription: String? = null,
  hasDivider: Boolean = true,
) {
  // A non-null onLinkClick takes priority. Only when it is null does a click fall back to opening
  // linkUrl through LocalUriHandler.
  val onClick: () -> Unit = if (onLinkClick != null) {
    // Keyed on both the callback and the URL, so a change to either yields a new lambda. Otherwise
    // the same instance is kept across recompositions.
    remember(onLinkClick, linkUrl) { { onLinkClick(linkUrl) } }
  } else {
    // The URI handler is read only on this branch, so it is never looked up when a callback is
    // supplied.
    val uriHandler = LocalUriHandler.current
    val openLink: () -> Unit = { uriHandler.openUri(linkUrl) }
    openLink
  }
  // The URL variant passes the localized R.string.open_link as the click label. The onClick
  // variant passes null instead.
  TMOLinkListItem(
    label = label,
    linkLabel = linkLabel,
    onClick = onClick,
    body = body,
    decoration = decoration,
    onBodyLinkClick = onBodyLinkClick,
    linkContentDescription = linkContentDescription,
    linkClickLabel = stringResource(id = R.string.open_link),
    hasDivider = hasDivider,
    modifier = modifier,
  )
}

/**
 * A list item with a link. When user clicks the Link Item it will call
 * the onClick callback.
 * This variant of TMOLinkListItem is useful when you want to handle the click event.
 *
 * @param label text to display as the title.
 * @param linkLabel text to display as the Link.
 * @param onClick The callback to be called when the link is clicked.
 * @param body AnnotatedString to display as the detail text below the list item
 * @param decoration decoration to set within the list item
 * @param linkContentDescription the accessibility content description for the link
 * @param hasDivider determines if a divider should be shown at the bottom of the list item
 * @param modifier modifier to set to this composable
 */
@Suppress("unused")
@Composable
fun TMOLinkListItem(
  label: String,
  linkLabel: String,
  onClick: () -> Unit,
  modifier: Modifier = Modifier,
  body: List<AnnotatedString> = emptyList(),
  decoration: TMOListItemDecoration? = null,
  onBodyLinkClick: ((String) -> Unit)? = null,
  linkContentDescription: String? = null,
  hasDivider: Boolean = true,
) {
  // Same delegation as the URL variant, but with no click label, since the action here is whatever
  // onClick does.
  TMOLinkListItem(
    label = label,
    linkLabel = linkLabel,
    onClick = onClick,
    body = body,
    decoration = decoration,
    onBodyLinkClick = onBodyLinkClick,
    linkContentDescription = linkContentDescription,
    linkClickLabel = null,
    hasDivider = hasDivider,
    modifier = modifier,
  )
}

/**
 * Shared implementation that both public overloads delegate to. Only this function passes
 * linkClickLabel through to TMOListItemContent.
 */
@Composable
private fun TMOLinkListItem(
  label: String,
  linkLabel: String,
  onClick: () -> Unit,
  body: List<AnnotatedString>,
  decoration: TMOListItemDecoration?,
  onBodyLinkClick: ((String) -> Unit)?,
  linkContentDescription: String?,
  linkClickLabel: String?,
  hasDivider: Boolean,
  modifier: Modifier = Modifier,
) {
  // One interaction source is handed to both the link text and TMOListItemContent. Focus collected
  // from it drives the link's focus background, so the two must share this instance.
  val interactionSource = remember { MutableInteractionSource() }
  val isFocused by interactionSource.collectIsFocusedAsState()
  // A null linkContentDescription falls back to the visible label. For example, null with
  // linkLabel "Edit Phone Number" gives "Edit Phone Number".
  val linkDescription = linkContentDescription ?: linkLabel

  TMOListItemContent(
    label = label,
    modifier = modifier,
    body = body,
    decoration = decoration,
    onBodyLinkClick = onBodyLinkClick,
    onLinkClick = onClick,
    actionContent = {
      TMOLinkText(
        label = linkLabel,
        interactionSource = interactionSource,
        modifier = Modifier
          .tmoNativeFocusBackground(isFocused),
      )
    },
    linkContentDescription = linkDescription,
    linkClickLabel = linkClickLabel,
    hasDivider = hasDivider,
    interactionSource = interactionSource,
  )
}
