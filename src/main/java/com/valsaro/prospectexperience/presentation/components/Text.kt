package com.valsaro.prospectexperience.presentation.components

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.text.style.ImageSpan
import android.text.style.URLSpan
import android.text.util.Linkify
import android.view.Gravity
import android.view.View
import android.view.accessibility.AccessibilityManager
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.content.res.ResourcesCompat
import app.callbacks.LogFormatter
import app.callbacks.WindowInsetsHelper
import com.valsaro.core.designsystem.theme.TMOTheme
import com.valsaro.prospectexperience.R

@Composable
fun CheckedText(
    modifier: Modifier = Modifier,
    text: String
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Icon(
            painter = painterResource(id = R.drawable.ic_carrier_tmobile_check_plain),
            contentDescription = "",
            tint = TMOTheme.colorScheme.text.primary
        )
        Spacer(Modifier.width(TMOTheme.spacingScheme.iconTextSpacing))
        Text(
            text = text,
            style = TMOTheme.typeScheme.bodyMedium.copy(color = TMOTheme.colorScheme.text.primary)
        )
    }
}

/**
 * LinkText composable for displaying text with a clickable link.
 *
 * @param modifier The modifier for this composable.
 * @param text The main text to display.
 * @param linkText The text for the link within the main text. Default is the whole main text.
 * @param linkUrl The URL to navigate to when the link is clicked.
 * @param linkClickExtraAction An extra action to perform when the link is clicked. Default is an empty lambda.
 * @param iconResId The resource ID for an icon to display next to the link text. Default is null (no icon).
 * @param textSize The size of the text. Default is the body font size from MaterialTheme.
 * @param textGravity The gravity (alignment) of the text within the TextView. Default is Gravity.START.
 * @param linkColor The color of the link text. Default is the primary color from MaterialTheme.
 * @param textColor The color of the regular text. Default is Color.Unspecified.
 */
@Composable
fun LinkText(
    modifier: Modifier = Modifier,
    text: String,
    linkText: String = text,
    linkUrl: String,
    linkClickExtraAction: () -> Unit = {},
    @DrawableRes iconResId: Int? = null,
    textSize: Float = MaterialTheme.typography.bodyLarge.fontSize.value,
    textGravity: Int = Gravity.START,
    linkColor: Color = MaterialTheme.colorScheme.primary,
    textColor: Color = Color.Unspecified,
) {
    val context = LocalContext.current
    val urlHandler = LocalUriHandler.current
    val linkUri = linkUrl
    // Tapping the wrapper starts a plain ACTION_VIEW intent without linkClickExtraAction. If no
    // app handles the URL, startActivity throws.
    val finalModifier = modifier.clickable {
        val intent = Intent(Intent.ACTION_VIEW)
        intent.data = Uri.parse(linkUri)
        context.startActivity(intent)
    }
    // Styling is applied once, when the TextView is created. Update rewrites the text and click
    // handling on each recomposition.
    AndroidView(factory = { context ->
        val textView = TextView(context)
        textView.movementMethod = LinkMovementMethod.getInstance();
        textView.textSize = textSize
        textView.setLinkTextColor(linkColor.toArgb())
        if (textColor != Color.Unspecified) textView.setTextColor(textColor.toArgb())
        textView.gravity = textGravity
        Linkify.addLinks(textView, Linkify.WEB_URLS)
        textView
    }, update = {
        val onLinkClickAction =   {
            linkClickExtraAction()
            urlHandler.openUri(linkUrl)
        }
        val linkWords = text.split(linkText)
        val firstWord = linkWords.first()
        val secondWord = linkWords.last()
        val clickableSpan = object : URLSpan(linkUrl) {
            // Overriding onClick replaces URLSpan's own launch, so the extra action runs first and
            // the URI opens through the Compose handler.
            override fun onClick(widget: View) {
                onLinkClickAction()
            }
        }
        val startIndex = text.indexOf(linkText)
        val endIndex = startIndex + linkText.length
        if (startIndex >= 0) {
            // With an icon, the text is cut after the link and the icon is placed before the rest
            val createdSpannable: Spannable? = iconResId?.let { resId ->
                val icon = ResourcesCompat.getDrawable(it.resources, resId, null)
                icon?.let { drawableIcon ->
                    val baseSpannable = SpannableStringBuilder(
                        LogFormatter.concatThree(firstWord, linkText, " ")
                    )
                    // startIndex comes from the full text but still fits here, because firstWord
                    // is everything before the first match. For "Read our terms now" with "terms",
                    // the span covers 9 to 14 in both strings.
                    baseSpannable.setSpan(
                        clickableSpan,
                        startIndex,
                        endIndex,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    // ImageSpan draws the drawable by its bounds, and a freshly loaded drawable
                    // has empty bounds, so without this the icon would not show.
                    drawableIcon.setBounds(
                        0,
                        0,
                        drawableIcon.intrinsicWidth,
                        drawableIcon.intrinsicHeight
                    )
                    val imageSpan = ImageSpan(drawableIcon, ImageSpan.ALIGN_BOTTOM)
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                        WindowInsetsHelper.clearContentDescription(imageSpan)
                    }
                    // Index 0 is a placeholder space that the image span draws over. With
                    // firstWord "Read our " and secondWord " now" (after the last match), the
                    // result reads "Read our terms ", icon, " now".
                    val afterSpan = SpannableString(" $secondWord").also {
                        it.setSpan(
                            imageSpan,
                            0,
                            1,
                            Spannable.SPAN_INCLUSIVE_INCLUSIVE
                        )
                    }
                    // append returns the builder itself, so it becomes createdSpannable.
                    baseSpannable.append(afterSpan)
                }
            }
            // Reached when there is no icon id or the drawable fails to load. The whole text is
            // kept, with the span on the first match.
            val finalSpannable: Spannable = createdSpannable ?: SpannableStringBuilder(text).also {
                it.setSpan(
                    clickableSpan,
                    startIndex,
                    endIndex,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
            // Text is only assigned when linkText occurs in text; otherwise the view keeps what it
            // showed before.
            it.text = finalSpannable
            val accessibilityManager =
                it.context.getSystemService(Context.ACCESSIBILITY_SERVICE) as AccessibilityManager
            // With accessibility on, clicking the whole view also triggers the link, which does
            // not depend on touching the span.
            if (accessibilityManager.isEnabled) {
                it.setOnClickListener {
                    onLinkClickAction()
                }
            }
        }
    }, modifier = finalModifier)

}
