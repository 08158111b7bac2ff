/*
 * Renders one order's status as a dismissible Compose card, showing an image, the formatted status
 * date with a close button, the status text, an optional order-id line and a count line. A
 * remembered boolean decides whether the card and its trailing spacer are drawn at all. The close
 * button sets it to false, so the card disappears on the next recomposition, and the choice lasts
 * only while this composable stays in composition. Tapping elsewhere on the card forwards
 * OnOrderCardClicked to the view model's handleEvent. Text passes through the nullable language
 * service; when it is null, the order-id line shows empty text and the count line is skipped.
 */
package unnamed

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Cancel
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.appearance.values.LocalTWValues
import com.meldalio.tworld.reusables.appearance.values.TWValues
import com.meldalio.tworld.reusables.cards.TWCard
import com.meldalio.tworld.reusables.images.NetworkImage
import com.meldalio.tworld.reusables.texts.TWText
import com.meldalio.tworld.reusables.texts.textstyles.labelTextStyle
import com.meldalio.tworld.reusables.texts.textstyles.mediumAltTextStyle
import com.meldalio.tworld.reusables.texts.textstyles.smallTextStyle
import com.meldalio.tworld.twcore.locale.LanguageService
import com.valsaro.feature.commerce.ui.orderstatus.OrderStatusCardEvent
import com.valsaro.feature.commerce.ui.orderstatus.OrderStatusCardViewModel
import com.valsaro.feature.commerce.ui.orderstatus.formatStatusDate
import com.valsaro.feature.commerce.ui.orderstatus.getStatusText
import com.valsaro.feature.commerceinterface.models.OrderDetailResponse

@Composable
fun OrderStatusMultipleCardView(
    orderStatusCardViewModel: OrderStatusCardViewModel,
    orderDetailResponse: OrderDetailResponse,
    languageService: LanguageService?
) {
    // The card stays visible until its close button is tapped
    val isCrossTapped = remember { mutableStateOf(true) }

    // Once the card is dismissed this column has no children, so with wrapContentHeight it takes
    // no vertical space.
    Column(
        modifier = Modifier
            .fillMaxWidth(1f)
            .wrapContentHeight(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        if (isCrossTapped.value) {
            // The close IconButton inside handles its own click, so tapping it hides the card
            // without also sending the card-click event.
            TWCard(
                modifier = Modifier
                    .fillMaxWidth(1f)
                    .wrapContentHeight()
                    .clickable(onClick = {
                        orderStatusCardViewModel.handleEvent(OrderStatusCardEvent.OnOrderCardClicked)

                    }),
                shape = LocalTWValues.current.shapes.card,
            ) {
                // Start and bottom padding are medium while top and end are small, which keeps the
                // close button nearer the top-right corner.
                Row(modifier = Modifier
                    .fillMaxWidth(1f)
                    .padding(
                        start = LocalTWValues.current.paddings.medium,
                        top = LocalTWValues.current.paddings.small,
                        end = LocalTWValues.current.paddings.small,
                        bottom = LocalTWValues.current.paddings.medium,
                    )
                    .wrapContentHeight(), verticalAlignment = Alignment.CenterVertically) {
                    Box(
                        modifier = Modifier.width(LocalTWValues.current.literals.itemWidth),
                        contentAlignment = Alignment.TopStart,
                    ) {
                        // ContentScale.Inside only shrinks the image to fit the fixed-width box
                        // and never enlarges it, and the image is centred within that box.
                        NetworkImage(
                            imageUrl = orderDetailResponse.imageURL, modifier = Modifier.align(Alignment.Center), contentScale = ContentScale.Inside
                        )
                    }
                    Column(
                        modifier = Modifier
                            .padding(start = LocalTWValues.current.paddings.medium)
                    ) {
                        Box(
                            modifier = Modifier.fillMaxWidth(1f), contentAlignment = Alignment.TopStart
                        ) {
                            // A null statusDate is passed to formatStatusDate as an empty string
                            // rather than skipping the date line.
                            TWText(
                                text = formatStatusDate(
                                    languageService, orderDetailResponse.statusDate ?: ""
                                ), style = labelTextStyle, modifier = Modifier.align(Alignment.CenterStart)
                            )

                            // Keyed on the remembered state object, so the same lambda instance is
                            // reused across recompositions instead of a new onClick being created
                            // each time.
                            val onCrossClick: () -> Unit = remember(isCrossTapped){{ isCrossTapped.value = false }}

                            IconButton(
                                onClick = onCrossClick,
                                modifier = Modifier.align(Alignment.CenterEnd),
                            ) {
                                Icon(imageVector = Icons.Outlined.Cancel, contentDescription = null)
                            }
                        }

                        // Long status text is cut off after two lines.
                        TWText(
                            text = getStatusText(languageService, orderDetailResponse.status),
                            color = LocalTWTheme.current.currentColours.text.primary,
                            style = mediumAltTextStyle,
                            maxLines = 2
                        )
                        // Spacing here comes from TWValues.Default, not from
                        // LocalTWValues.current, so it does not follow values provided through the
                        // composition local.
                        Spacer(modifier = Modifier.height(TWValues.Default.literals.spacingMedium))
                        // The order-id line is drawn only when orderId is non-null. If the
                        // language service is null, the line still takes its place but shows an
                        // empty string.
                        orderDetailResponse.orderId?.let {
                            TWText(
                                text = (languageService?.getTranslationWithArgs(R.string.commerce_placed_order_id_number, it) ?: "").toString(),
                                color = LocalTWTheme.current.currentColours.text.primary,
                                style = smallTextStyle
                            )
                        }
                        Spacer(modifier = Modifier.height(TWValues.Default.literals.spacingSmall))
                        // A null count is passed as an empty string. The whole line is omitted
                        // when the language service is null or the translation call returns null.
                        languageService?.getTranslationWithArgs(R.string.bau_inventway, orderDetailResponse.count ?: "")?.let {
                            TWText(
                                text = it.toString(), style = labelTextStyle, modifier = Modifier.align(Alignment.Start)
                            )
                        }
                    }
                }
            }
            // This spacer sits inside the visibility check, so the gap below the card disappears
            // together with the card.
            Spacer(modifier = Modifier.height(TWValues.Default.paddings.medium))
        }
    }

}
