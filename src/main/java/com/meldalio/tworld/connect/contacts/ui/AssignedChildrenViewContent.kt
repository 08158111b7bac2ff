/*
 * Emits one avatar per entry of kidImages and then an optional "+N" badge straight into the
 * calling layout, which decides how they are arranged. Strings starting with "https:" are loaded
 * as network images with a kids placeholder. Any other string is handed to createInitialsBitmap
 * and drawn as a bitmap on a circular accent background. Avatars and badge all take their width
 * and height from values.literals.avatarSize, so every entry comes out as the same square.
 */
package com.meldalio.tworld.connect.contacts.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import com.meldalio.tworld.connect.map.createInitialsBitmap
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.appearance.values.TWValues
import com.meldalio.tworld.reusables.images.NetworkImage
import com.meldalio.tworld.reusables.utils.semanticModifier

/**
 * Content composable for displaying assigned children view.
 */
internal class AssignedChildrenViewContent(
    private val kidImages: List<String>,
    private val values: TWValues,
    private val overflowCount: Int
) : @Composable () -> Unit {
    
    @Composable
    override fun invoke() {
        // Entries are drawn in list order; an empty list emits no avatars, but the badge below can
        // still appear.
        val size = kidImages.size
        for (index in 0 until size) {
            val imageUrl = kidImages[index]
            // Only the exact, case-sensitive "https:" prefix counts as a web image, so an "http:"
            // or "HTTPS:" string falls through to the initials branch.
            val isHttpUrl = imageUrl.startsWith("https:")
            
            if (isHttpUrl) {
                NetworkImage(
                    imageUrl = imageUrl,
                    contentScale = true,
                    placeHolder = R.drawable.image_annotation_kids,
                    modifier = Modifier
                        .semanticModifier(testTag = "circleImageView_first_child")
                        .width(values.literals.avatarSize)
                        .height(values.literals.avatarSize)
                )
            } else {
                // Entries that are not web images are rendered as an initials bitmap
                val context = LocalContext.current
                val bitmap = createInitialsBitmap(
                    imageUrl,
                    context
                )
                val initialsModifier = Modifier
                    .semanticModifier(testTag = "textView_first_child_kidInitials")
                val avatarSize = values.literals.avatarSize
                // The bitmap fills an avatarSize square over a CircleShape background in the
                // theme's thick-border accent colour, and the empty content description gives it
                // no spoken label.
                Image(
                    bitmap = bitmap.asImageBitmap(),
                    contentDescription = "",
                    modifier = initialsModifier
                        .size(avatarSize, avatarSize)
                        .background(LocalTWTheme.current.currentColours().accents.accentBorderThick, CircleShape)
                )
            }
        }
        // The badge appears only for a positive count: with overflowCount 3 the text reads "+3",
        // while 0 or a negative value draws nothing.
        if (overflowCount > 0) {
            val size = values.literals.avatarSize
            val sizeModifier = Modifier
                .width(size)
                .height(size)
            val strokeWidth = values.literals.borderWidth
            val borderColor = Color.Black
            val borderShape = CircleShape
            // Modifier order matters here: the border is the outermost drawing layer, and the clip
            // cuts the later white background to a circle, so the fill stays inside the black
            // ring.
            val borderModifier = sizeModifier
                .border(strokeWidth, borderColor, borderShape)
            val clipModifier = borderModifier
                .clip(borderShape)
            val backgroundModifier = clipModifier
                .background(Color.White)
            val boxAlignment = Alignment.Center
            Box(
                modifier = backgroundModifier,
                contentAlignment = boxAlignment
            ) {
                val text = "+$overflowCount"
                // The label reuses the border colour, so ring and text stay black together.
                val color = borderColor
                val fontSize = 14.sp
                val textAlign = TextAlign.Center
                Text(
                    text = text,
                    color = color,
                    fontSize = fontSize,
                    textAlign = textAlign
                )
            }
        }
    }
}
