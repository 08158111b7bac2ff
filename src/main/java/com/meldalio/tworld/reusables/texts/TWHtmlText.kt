package com.meldalio.tworld.reusables.texts

import android.annotation.SuppressLint
import android.text.method.LinkMovementMethod
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.TextView
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.content.res.ResourcesCompat
import androidx.core.text.HtmlCompat
import com.meldalio.tworld.reusables.R
import kotlin.math.max

/**
 * A Composable function that displays HTML content as text.
 *
 * This function uses an [AndroidView] to inflate a layout whose root
 * is a [TextView], which renders the HTML content.
 *
 * @param htmlTextString The HTML content to be displayed.
 * @param modifier Modifier for customizing the layout or appearance.
 * @param textStyle The style to apply to the text.
 * @param backgroundColor The background color of the TextView.
 */
@SuppressLint("InflateParams")
@Composable
fun TWHtmlText(
    htmlTextString: String,
    modifier: Modifier = Modifier,
    textStyle: TextStyle,
    backgroundColor: Color
) {
    // Determine gravity based on text alignment
    val textAlign = textStyle.textAlign

    // Only Center and End get their own gravity; Justify, Left, Right and any other alignment
    // value all fall through to START.
    val gravity = if (textAlign == TextAlign.Center) {
        // Gravity.CENTER centres the text vertically as well as horizontally inside the TextView.
        Gravity.CENTER
    } else if (textAlign == TextAlign.End) {
        // END follows the layout direction, so in right-to-left locales the text sits on the left.
        Gravity.END
    } else{
        Gravity.START
    }

    // Get the current context for resource access
    val context = LocalContext.current

    // Calculate line spacing extra from SP to pixels, ensuring it's not negative
    val lineSpacingExtra = TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_SP,
        max(textStyle.lineHeight.value - textStyle.fontSize.value, 0f),
        context.resources.displayMetrics
    )

    // Create a custom view using AndroidView
    AndroidView(
        factory = {
            val textViewComponent = LayoutInflater.from(it).inflate(
                R.layout.custom_text_view,
                null, // root
                false
            ) as TextView

            textViewComponent
        },
        update = { textViewComponent ->
            // Set the HTML content with formatting flags
            textViewComponent.text = HtmlCompat.fromHtml(
                htmlTextString, // Source text
                HtmlCompat.FROM_HTML_MODE_COMPACT // Flags
            )

            // Set the typeface based on FontWeight
            textViewComponent.typeface = ResourcesCompat.getFont(
                textViewComponent.context,
                when (textStyle.fontWeight) {
                    // Only a weight equal to FontWeight.Bold picks the bold resource; every other
                    // weight, and a style with no weight (null), uses the regular font. The font
                    // always comes from one of these two resources, so the style's font family is
                    // never read.
                    FontWeight.Bold -> R.font.brand_bold // Bold font resource
                    else -> R.font.brand_regular // Regular font resource
                }
            )

            // Set text size, line spacing, gravity, and colors
            textViewComponent.textSize = textStyle.fontSize.value

            textViewComponent.setLineSpacing(lineSpacingExtra, 1f) // Set line spacing

            textViewComponent.gravity = gravity // Set gravity based on alignment

            textViewComponent.setTextColor(textStyle.color.toArgb()) // Set text color

            textViewComponent.setBackgroundColor(backgroundColor.toArgb()) // Set background color

            // Enable link movement for clickable links in the HTML
            textViewComponent.movementMethod = LinkMovementMethod.getInstance()

            textViewComponent
        },
        modifier = modifier // Apply modifier to the AndroidView
    )
}
