/*
 * Shows a timed popup card that pairs an image with a title above a small pointer shape.
 * TMTBubblePopup keeps a visibility flag, and a coroutine keyed on the message id turns it on
 * after 100 ms and off 4000 ms later. AnimatedVisibility reads that flag to fade Bubble in with a
 * spring and out with a tween. Bubble builds the card from MessageBubbleData, using empty strings
 * for a missing image URL or accessibility text and a string resource for a missing title.
 */
package com.valsaro.core.ui.components

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.core.FastOutLinearInEasing
import androidx.compose.animation.core.spring
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewScreenSizes
import com.valsaro.core.model.common.asset.Asset
import com.valsaro.core.model.common.asset.AssetData
import com.valsaro.core.model.common.style.TextStyle
import com.valsaro.core.model.common.text.Text
import com.valsaro.core.model.models.messages.MessageBubbleData
import com.valsaro.core.ui.R
import com.valsaro.core.ui.TMTFonts
import com.valsaro.core.ui.theme.TMTTheme
import com.valsaro.core.ui.theme.TriangleShape
import com.valsaro.core.ui.theme.currentDimensions
import kotlinx.coroutines.delay

@Composable
fun Bubble(messageBubbleData: MessageBubbleData) {
    Column(
        horizontalAlignment = Alignment.CenterHorizontally
    ){
        // The card's elevation uses the same spacingMedium value as its corner radius.
        Card(
            shape = RoundedCornerShape(currentDimensions().spacingMedium),
            backgroundColor = TMTTheme.colors.background,
            elevation = currentDimensions().spacingMedium,
            content = {
                Row(
                    modifier = Modifier.padding(currentDimensions().spacingMedium),
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.Top
                ) {
                    // The image is square because imageWidth sets both sides. It is cropped to
                    // fill that square and clipped to the card's corner radius.
                    TMTImageView(
                        modifier = Modifier.size(currentDimensions().imageWidth).clip(
                            RoundedCornerShape(currentDimensions().spacingMedium)
                        ),
                        asset = Asset(
                            data = AssetData(
                                accessibilityDescription = messageBubbleData.mediaAccessibility.orEmpty(),
                                url = messageBubbleData.imageUrl.orEmpty(),
                                fallbackResource = R.drawable.assets_no_image_placeholder
                            )
                        ),
                        contentScale = ContentScale.Crop,
                        isCircular = false,
                        hasBorder = false
                    )
                    Spacer(
                        modifier = Modifier.width(currentDimensions().spacingMedium)
                    )
                    // The text color is the theme's primary text color at 60% alpha, passed as a
                    // hex string. The alpha byte becomes 0x99 (0.6 × 255 = 153), so black gives
                    // "#99000000". Because that top byte is nonzero, toHexString always yields
                    // eight digits.
                    TMTTextView(
                        modifier = Modifier.width(currentDimensions().imageHeight).align(Alignment.CenterVertically),
                        text = Text(
                            data = TextStyle(
                                textAlignment = "START",
                                font = TMTFonts.medium16Font,
                                color = "#" + Integer.toHexString(TMTTheme.colors.textPrimary.copy(alpha = 0.6f).toArgb())
                            ),
                            value = messageBubbleData.title ?: stringResource(id = R.string.ip_messages_default)
                        )
                    )
                }
            }
        )
        // Pointer under the bubble
        Row(
            modifier = Modifier.size(currentDimensions().spacingLarge).background(TMTTheme.colors.background, shape = TriangleShape()),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
        }
        // Padding on every side of an empty Spacer reserves twice spacingLarge below the pointer.
        Spacer(modifier = Modifier.padding(currentDimensions().spacingLarge))
    }
}
@Composable
fun TMTBubblePopup(messageBubbleData: MessageBubbleData) {
    // remember keeps the flag across recompositions, but not when the composable leaves and
    // re-enters composition.
    val isVisible = remember { mutableStateOf(false) }

    // Show the bubble after a short delay, then hide it again
    LaunchedEffect(messageBubbleData.messageId) {
        // Starting hidden and switching on after the first frame lets AnimatedVisibility run its
        // enter fade. If the bubble were visible from the start, it would appear with no
        // animation.
        delay(100)
        // A new messageId cancels this coroutine and starts it again. The flag is not reset first,
        // so a bubble already on screen stays visible and its 4000 ms countdown starts over.
        isVisible.value = true
        delay(4000)
        // Once this runs, the bubble stays hidden until messageId changes.
        isVisible.value = false
    }

    // A stiffness of 10 makes the fade in slow, and the damping ratio of 0.5 makes the spring
    // underdamped. The exit uses tween's default length of 300 ms.
    AnimatedVisibility(
        visible = isVisible.value,
        enter = fadeIn(
            initialAlpha = 0.0f,
            animationSpec = spring(0.5f, stiffness = 10f)
        ),
        exit = fadeOut(
            animationSpec = tween(easing = FastOutLinearInEasing)
        )
    ) {
        Bubble(messageBubbleData)
    }
}

@Composable
@Preview(showSystemUi = true, showBackground = true)
@PreviewScreenSizes
fun TMTBubblePopupPreview() {
    // The preview needs the theme wrapper because Bubble reads TMTTheme colors.
    TMTTheme {
        TMTBubblePopup(messageBubbleData = bubblePopupContent)
    }
}
