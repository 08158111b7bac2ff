/*
 * Shows a promotion's details from the view model's UI state, wrapped in an error handler that can
 * show a banner above the content. While loading it shows a shimmer placeholder. Otherwise a
 * scrolling list overlaps a header image with the text sections, a back app bar sits over a dark
 * gradient at the top, and a sticky button opens the product page. The scaffold's measured height
 * is kept in local state, and the overlap, fade and spacer sizes are computed from it on every
 * recomposition. The helper composables below pick the themed image, stack the markdown sections
 * and host the action button.
 */
package com.valsaro.commerce.presentation.screens.promo

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.focusable
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import coil.compose.AsyncImagePainter
import coil.compose.rememberAsyncImagePainter
import coil.request.ImageRequest
import coil.size.Size
import com.meldalio.tworld.reusables.appbars.TWBackTitleAppBar
import com.meldalio.tworld.reusables.appearance.values.TWValues
import com.meldalio.tworld.reusables.dividers.TWDivider
import com.meldalio.tworld.reusables.shimmers.shimmer
import com.meldalio.tworld.reusables.texts.textstyles.getCaptionTextStyle
import com.meldalio.tworld.reusables.utils.semanticModifier
import com.valsaro.commerce.R
import com.valsaro.commerce.domain.model.promo.Images
import com.valsaro.commerce.presentation.screens.promo.reusable.PromoMarkdownText
import com.valsaro.core.designsystem.theme.TMOTheme
import com.valsaro.core.designsystem.view.button.TMOPrimaryButton
import com.valsaro.core.errorhandling.presentation.ui.ErrorHandler
import com.valsaro.core.ui.common.SystemBarColors
import com.valsaro.core.ui.common.ext.drawColoredShadow
import com.valsaro.core.ui.common.ext.screenHeightPercent

/**
 * Entry point for the screen. The view model comes from Hilt by default, and the screen reads its
 * uiState, snackBarDelegate, navigationManager, deviceFamily and promoId.
 */
@Composable
fun PromoDetailsScreen(
    viewModel: PromotionDetailsViewModel = hiltViewModel(),
) {
    val density = LocalDensity.current
    // Starts at 0.dp and is updated by the scaffold's onGloballyPositioned callback after each
    // layout. Because it is snapshot state, each change recomposes the readers below. The first
    // frame is therefore laid out with a zero height, and a second pass follows once the size is
    // known.
    val contentHeight = remember { mutableStateOf(0.dp) }
    val configuration = LocalConfiguration.current
    // The configuration's screen height in dp. It is used as an explicit height on the outer Box,
    // on top of fillMaxSize.
    val screenHeight = configuration.screenHeightDp.dp
    val context = LocalContext.current
    // Collection follows the lifecycle, so state emitted while the screen is below STARTED is only
    // picked up when it becomes visible again.
    val promotionUiState by viewModel.uiState.collectAsStateWithLifecycle()

    // pass the error state
    ErrorHandler(
        error = promotionUiState.error,
        snackBarDelegate = viewModel.snackBarDelegate,
        onResetErrorAction = viewModel::resetErrorState,
        screenContent = { optionalErrorBanner ->
            Scaffold(
                Modifier
                    .statusBarsPadding()
                    .onGloballyPositioned { coordinates ->
                        contentHeight.value =
                            with(density) { coordinates.size.height.toDp() }
                    }
                    .semantics(mergeDescendants = true) {

                    },
            ) { paddingValue ->

                val background = TMOTheme.colorScheme.surface.primary
                // Called on every composition of the scaffold content, with a transparent colour.
                SystemBarColors(Color.Transparent)

                // Fills the screen with the theme's primary surface colour. The same colour is
                // reused by the fade gradients so that the text block blends into it.
                Surface(
                    color = background,
                ) {
                    // Explicitly sized to the configuration's screen height rather than the
                    // scaffold's measured height.
                    Box(
                        modifier = Modifier
                            .fillMaxSize()
                            .height(screenHeight),
                    ) {
                        // The banner, when supplied, is placed above both the loading placeholder
                        // and the loaded content, so it pushes them down.
                        Column(
                            modifier = Modifier.fillMaxSize(),
                        ) {
                            // Null when ErrorHandler has no banner to show, in which case nothing
                            // is emitted here.
                            optionalErrorBanner?.invoke()

                            // Picks the whole layout. Inside the else branch isLoading is false,
                            // so every shimmer(isLoading) and isLoading argument below receives
                            // false here.
                            if (promotionUiState.isLoading) {
                                PromotionDetailsShimmer()
                            } else {
                                // Stacks two children. The content column with the sticky button
                                // is drawn first, and the app bar column is drawn last, so it sits
                                // on top.
                                Box(modifier = Modifier.fillMaxSize()) {
                                // Lays out the scrolling area and then the unweighted sticky
                                // button box. Column measures unweighted children first, so the
                                // button keeps its natural height and the weighted area gets the
                                // rest.
                                Column(
                                    modifier = Modifier.fillMaxSize(),
                                ) {
                                    // This is the only weighted child of its Column, so weight 7f
                                    // simply takes all the height the button leaves over.
                                    Column(
                                        modifier = Modifier
                                            .fillMaxSize()
                                            .weight(7f),
                                    ) {
                                        // Height reserved for the header image item: the value
                                        // screenHeightPercent returns for 65, plus one medium
                                        // spacing.
                                        val imageSpaceHeight = screenHeightPercent(65) + TMOTheme.spacingScheme.medium
                                        // The overlap is computed in three steps. Example: with
                                        // imageSpaceHeight 500.dp and a measured contentHeight of
                                        // 800.dp, headerOffset = 500 − 400 = 100,
                                        // columnTotalHeight = 120 and headerOffsetFinal = 220. The
                                        // negative spacing then starts the text item 220.dp above
                                        // the end of the image item. Before the first measurement
                                        // contentHeight is 0, so the offset equals
                                        // imageSpaceHeight and the text starts at the image's top.
                                        val headerOffset = imageSpaceHeight - (contentHeight.value / 2)
                                        val columnTotalHeight = contentHeight.value * 0.15f
                                        val headerOffsetFinal = headerOffset + columnTotalHeight

                                        // Remembered here, so the scroll position survives
                                        // recomposition while this branch stays composed.
                                        val listState = rememberLazyListState()

                                        // The negative spacing lets the text block overlap the header image
                                        LazyColumn(
                                            state = listState,
                                            verticalArrangement = Arrangement.spacedBy(-headerOffsetFinal),
                                        ) {
                                            // First item: a fixed-height box holding the header
                                            // image, with the scaffold's padding applied inside
                                            // that height.
                                            item {
                                                Box(
                                                    modifier = Modifier
                                                        .height(imageSpaceHeight)
                                                        .padding(paddingValue)
                                                        .weight(2f),
                                                ) {
                                                    // isLoading is always false at this point, so the
                                                    // image placeholder below does not shimmer here.
                                                    PromoHeaderImage(
                                                        isLoading = promotionUiState.isLoading,
                                                        images = promotionUiState.images,
                                                    )
                                                }
                                            }
                                            // Second item: the text block that the negative
                                            // spacing pulls up over the image.
                                            item {
                                                Column(
                                                    modifier = Modifier
                                                        .fillMaxSize()
                                                        .weight(1f),
                                                    verticalArrangement = Arrangement.Top,
                                                ) {
                                                    // Box overlays its children from the top start. The
                                                    // fade spacer and the text column therefore begin at
                                                    // the same point, and the spacer does not push the
                                                    // text down.
                                                    Box(
                                                        modifier = Modifier.fillMaxWidth(),
                                                    ) {

                                                        // Holds a fade that is 30% of the measured screen
                                                        // content height. It is fully transparent at the
                                                        // top, reaches the surface colour at 30% of its
                                                        // height and stays opaque to the bottom. Example:
                                                        // with 800.dp measured it is 240.dp tall and opaque
                                                        // from 72.dp down. clearAndSetSemantics keeps this
                                                        // decorative layer out of accessibility.
                                                        Spacer(
                                                            modifier = Modifier
                                                                .fillMaxWidth()
                                                                .height(contentHeight.value * 0.3f)
                                                                .background(
                                                                    Brush.verticalGradient(
                                                                        0f to background.copy(alpha = 0f),
                                                                        0.3f to background,
                                                                        1f to background,
                                                                    ),
                                                                )
                                                                .clearAndSetSemantics {},
                                                        )

                                                        // Title, Heading, Description and Legal Text
                                                        Column(
                                                            modifier = Modifier
                                                                .padding(
                                                                    start = TMOTheme.spacingScheme.medium,
                                                                    top = TMOTheme.spacingScheme.medium,
                                                                    end = TMOTheme.spacingScheme.medium,
                                                                )
                                                                .background(
                                                                    Brush.verticalGradient(
                                                                        0f to background.copy(alpha = 0f),
                                                                        0.3f to background,
                                                                        1f to background,
                                                                    ),
                                                                ),
                                                            verticalArrangement = Arrangement.spacedBy(TMOTheme.spacingScheme.small),
                                                        ) {
                                                            // Emits its children straight into this Column, so
                                                            // the small spacedBy gap applies between every
                                                            // section and divider.
                                                            PromotionTextList(promotionUiState = promotionUiState)
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }

                                    // Sticky bottom button
                                    Box {
                                        // Opens the product page's route, passing the ViewModel's
                                        // device family and promo id as query parameters.
                                        StickyBottomContent(
                                            isLoading = promotionUiState.isLoading,
                                            onButtonClick = {
                                                viewModel.navigationManager.navigate(
                                                    "pdp?devicefamily=${viewModel.deviceFamily}&promoId=${viewModel.promoId}",
                                                )
                                            },
                                        )
                                    }
                                }

                                // Top app bar over a dark gradient
                                Column(
                                    modifier = Modifier
                                        .shimmer(promotionUiState.isLoading)
                                        .fillMaxSize(),
                                ) {
                                    // The bar area is three large spacings tall. It is solid black
                                    // for the first 10% and fades to transparent at the bottom,
                                    // which keeps the white title and icon readable over the
                                    // image.
                                    Box(
                                        modifier = Modifier
                                            .fillMaxWidth()
                                            .height(TMOTheme.spacingScheme.large * 3f)
                                            .background(
                                                Brush.verticalGradient(
                                                    0f to Color.Black,
                                                    0.1f to Color.Black,
                                                    1f to Color.Black.copy(alpha = 0f),
                                                ),
                                            ),
                                    ) {
                                        // Draws a transparent bar with white centred caption text
                                        // and white icons, so only the gradient behind it is
                                        // visible.
                                        TWBackTitleAppBar(
                                            title = context.getString(R.string.promotion_details_title),
                                            backgroundColor = Color.Transparent,
                                            customTextStyle = getCaptionTextStyle().copy(
                                                color = Color.White,
                                                textAlign = TextAlign.Center,
                                            ),
                                            iconTint = Color.White,
                                        )
                                    }
                                }
                                }
                            }
                        }
                    }
                }
            }
        },
    )
}

/**
 * Shows the promo's image for the current system theme. Until the image has loaded successfully,
 * it shows a fixed-height placeholder instead.
 */
@Composable
fun PromoHeaderImage(
    isLoading: Boolean,
    images: Images?,
) {
    val isDarkTheme = isSystemInDarkTheme()
    // If images is null, or the chosen field is null, the request gets null data and the
    // placeholder branch below is used.
    val imageUrl = if (isDarkTheme) images?.darkMode else images?.lightMode
    // Size.ORIGINAL asks Coil to decode the image at its own pixel size instead of fitting it to
    // layout constraints.
    val painter = rememberAsyncImagePainter(
        ImageRequest.Builder(LocalContext.current)
            .data(imageUrl)
            .size(Size.ORIGINAL)
            .build(),
    )

    // Only the Success state shows the image. Empty, Loading and Error all fall through to the
    // placeholder, so a failed load keeps an empty box of the same height.
    val isImageSuccess = painter.state is AsyncImagePainter.State.Success
    if (isImageSuccess) {
        // The image is focusable, so it can receive focus.
        Image(
            painter = painter,
            contentDescription = images?.id,
            contentScale = ContentScale.Fit,
            modifier = Modifier
                .focusable()
                .fillMaxWidth()
                .then(
                    painter.state.painter?.let {
                        // Keeps the image's own proportions across the full width. For example, a
                        // 1200×600 image gives a ratio of 2.0, so its height is half the width. If
                        // the state has no painter, no ratio is applied.
                        Modifier.aspectRatio(it.intrinsicSize.width / it.intrinsicSize.height)
                    } ?: Modifier,
                ),
        )
    } else {
        // Show loading indicator or placeholder
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(TWValues.literals.imageHeight)
                .shimmer(isLoading),
        )
    }
}

/**
 * Adds the title, heading, description and optional legal text to the caller's column, separated
 * by dividers. Each section can shimmer while loading and can receive focus.
 */
@Composable
fun PromotionTextList(
    promotionUiState: PromotionUiState,
) {
    // Title
    PromoMarkdownText(
        modifier = Modifier
            .shimmer(promotionUiState.isLoading)
            .focusable(),
        markDownText = promotionUiState.title,
        headingTextStyle = TMOTheme.typeScheme.headline,
        paragraphTextStyle = TMOTheme.typeScheme.body,
    )

    // Padded vertically, so it adds to the parent's spacedBy gap rather than replacing it.
    TWDivider(modifier = Modifier.padding(vertical = TMOTheme.spacingScheme.small))

    // Heading
    PromoMarkdownText(
        modifier = Modifier
            .fillMaxWidth()
            .shimmer(promotionUiState.isLoading)
            .focusable(),
        markDownText = promotionUiState.heading,
        headingTextStyle = TMOTheme.typeScheme.subtitle,
        paragraphTextStyle = TMOTheme.typeScheme.caption,
    )

    TWDivider(modifier = Modifier.padding(vertical = TMOTheme.spacingScheme.small))

    // Description
    PromoMarkdownText(
        modifier = Modifier
            .fillMaxWidth()
            .shimmer(promotionUiState.isLoading)
            .focusable(),
        markDownText = promotionUiState.description,
        headingTextStyle = TMOTheme.typeScheme.subtitle,
        paragraphTextStyle = TMOTheme.typeScheme.body,
    )

    // Drawn even when the legal text is empty, so in that case the list ends with a divider.
    TWDivider(modifier = Modifier.padding(vertical = TMOTheme.spacingScheme.small))

    // Legal text
    if (promotionUiState.legalText.isNotEmpty()) {
        // Uses body text for paragraphs, like the description. Only the heading section uses the
        // caption style.
        PromoMarkdownText(
            modifier = Modifier
                .fillMaxWidth()
                .shimmer(promotionUiState.isLoading)
                .focusable(),
            markDownText = promotionUiState.legalText,
            headingTextStyle = TMOTheme.typeScheme.subtitle,
            paragraphTextStyle = TMOTheme.typeScheme.body,
        )
    }
}

/**
 * A full-width bottom bar holding the single primary action. The click is handled through the
 * supplied callback.
 */
@Composable
fun StickyBottomContent(
    isLoading: Boolean,
    onButtonClick: () -> Unit,
) {
    // A rectangular card with a gray coloured shadow, filled with the theme's container surface
    // colour, so it stands apart from the scrolled content.
    Card(
        modifier = Modifier.drawColoredShadow(Color.Gray),
        shape = RectangleShape,
        colors = CardDefaults.cardColors(containerColor = TMOTheme.colorScheme.surface.container),
    ) {
        // Medium padding on all sides, with the button centred horizontally.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(TMOTheme.spacingScheme.medium),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {

            // The button label comes from string resources. The button fills the width, is marked
            // as a Button for accessibility, and shimmers only while isLoading is true.
            TMOPrimaryButton(
                text = LocalContext.current.getString(R.string.promotion_details_write),
                onClick = { onButtonClick() },
                modifier = Modifier
                    .fillMaxWidth()
                    .focusable()
                    .semanticModifier(role = Role.Button)
                    .shimmer(isLoading),
            )
        }
    }
}
