/*
 * Shows a redemption affidavit screen in Compose. The entry composable parses an optional JSON
 * parameter into affidavit data and merges it into the view model's state. It fills the state's
 * numbered content list from string resources, then starts the registration load and the screen
 * analytics once. The layout stacks a top bar with a close icon and title, a scrollable body of
 * HTML text blocks with the numbered list, and a close button at the bottom. Link taps go through
 * one RedemptionAffidavitCallback, and the close icon, close button and system back press all end
 * in the navigation manager's navigateBack through that same callback.
 */
package com.meldalio.tworld.rewards.prize.affidavit

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import androidx.activity.OnBackPressedCallback
import androidx.activity.OnBackPressedDispatcher
import androidx.activity.compose.LocalOnBackPressedDispatcherOwner
import androidx.compose.foundation.background
import androidx.compose.foundation.focusable
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.IconButton
import androidx.compose.material.Icon
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.hilt.navigation.compose.hiltViewModel
import com.google.gson.Gson
import com.meldalio.tworld.feature.discoverinterface.ui.component.TWMenuDivider
import com.meldalio.tworld.feature.discoverinterface.ui.component.TWTextView
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.appearance.values.LocalTWValues
import com.meldalio.tworld.reusables.utils.semanticModifier
import com.meldalio.tworld.rewards.analytics.logCloseClick
import com.meldalio.tworld.rewards.analytics.logLinkClick
import com.meldalio.tworld.rewards.analytics.logRedemptionAffidavitScreen
import com.meldalio.tworld.rewards.analytics.logRedemptionAffidavitScreenView
import com.meldalio.tworld.rewards.common.RedemptionAffidavitData
import androidx.compose.ui.unit.dp
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LanguageService
import com.meldalio.tworld.twcore.locale.LocalLanguageService
import com.valsaro.core.designsystem.theme.TMOTheme
import com.valsaro.core.designsystem.view.button.TMOPrimaryButton
import com.valsaro.core.model.common.modifier.Location
import com.valsaro.core.model.common.properties.LocationParameters
import com.valsaro.core.model.common.text.Text
import com.valsaro.core.ui.theme.currentDimensions
import kotlinx.coroutines.flow.update
import timber.log.Timber

/**
 * Renders one numbered row: the number followed by a period, a spacing8 end gap, then the item
 * text. Both parts are rendered as HTML, but their link taps are ignored, so links inside list
 * items do nothing.
 */
@Composable
fun ContentListView(
    index: Int,
    item: String
) {
    Row {
        TWTextView(
            textModel = Text(type = "HTML", value = "$index."),
            TMOTheme.typeScheme.body,
            textColor = LocalTWTheme.current.currentColours().text.primary,
            modifier = Modifier.padding(end = currentDimensions().spacing8.dp),
            onLinkClick = { _, _, _ -> }
        )
        TWTextView(
            textModel = Text(type = "HTML", value = item),
            textStyle = TMOTheme.typeScheme.body,
            textColor = LocalTWTheme.current.currentColours().text.primary,
            onLinkClick = { _, _, _ -> }
        )
    }
}

@Composable
fun OnBackPressedHandler(
    backPressedDispatcher: OnBackPressedDispatcher? = LocalOnBackPressedDispatcherOwner.current?.onBackPressedDispatcher,
    onBackPressed: () -> Unit
) {
    // Lets the callback object, which is created once below, call the latest onBackPressed lambda
    // passed on recomposition rather than the one captured on first composition.
    val completeOnBackPressed by rememberUpdatedState(onBackPressed)

    val backCallback = remember {
        // Created enabled, so while it is registered it receives back presses instead of the
        // dispatcher's default behaviour running.
        object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                completeOnBackPressed()
            }
        }
    }

    // Keyed on the dispatcher: if it changes, the callback is removed and added to the new one,
    // and leaving composition removes it. With a null dispatcher nothing is registered, so back
    // presses are not handled here.
    DisposableEffect(backPressedDispatcher) {
        backPressedDispatcher?.addCallback(backCallback)
        onDispose {
            backCallback.remove()
        }
    }
}

@Composable
fun RecyclerView(items: List<String>?) {
    Column(
        verticalArrangement = Arrangement.Top
    ) {
        // Numbers each entry as its indexOf result plus one, so for [a, b, c] the rows read 1. a,
        // 2. b, 3. c. A null list leaves the column empty.
        items?.forEach { item ->
            ContentListView(items.indexOf(item) + 1, item)
        }
    }
}

/**
 * parameters is a JSON string for a Location whose parameters.contentData is deserialized a second
 * time into RedemptionAffidavitData.
 */
@Composable
fun RedemptionAffidavit(
    viewModel: RedemptionAffidavitViewModel = hiltViewModel(),
    parameters: String? = null
) {
    val languageService = LocalLanguageService.current
    val darkTheme = isSystemInDarkTheme()

    // Two-step parse, outer Location first, then its content data. Any exception from either step
    // is logged and yields null, so bad input leaves the view state as it was instead of crashing
    // the screen.
    val redemptionAffidavitData: RedemptionAffidavitData? = if (parameters != null) {
        try {
            val location = Gson().fromJson(parameters, Location::class.java)
            val locationParameters: LocationParameters? = location?.parameters
            Gson().fromJson(locationParameters?.contentData, RedemptionAffidavitData::class.java)
        } catch (exception: Exception) {
            Timber.e(exception)
            null
        }
    } else {
        null
    }
    // Only non-null data is written, merged into the current view state with copy. This runs on
    // every composition of this function, not just the first.
    redemptionAffidavitData?.let {
        viewModel.viewStateFlow.update { viewState ->
            viewState.copy(
                affidavitData = it
            )
        }
    }

    val context = LocalContext.current
    // Read as a plain value, so a new view state recomposes this function and the children it
    // passes uiState to.
    val uiState = viewModel.viewState.collectAsState().value

    // Every link tap and every close action on the screen reaches the view model and the system
    // through these two lambdas.
    val callbacks = RedemptionAffidavitCallback(
        onLinkClick = { link ->
            link?.let {
                viewModel.logLinkClick(link)
                try {
                    context.startActivity(
                        Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse(link)
                        )
                    )
                } catch (e: ActivityNotFoundException) {
                    Timber.d("Activity Not Found Exception ${e.message}")
                }
            }
        },
        onScreenClose = {
            viewModel.navigationManager.navigateBack()
        }
    )

    // Has to run before RedemptionAffidavitView reads uiState.contentList below, because it
    // assigns that list during the same composition.
    UpdateContentList(uiState)

    // The constant key makes this block run once when the screen enters composition, not on each
    // recomposition. The registration load is started before the two analytics events are logged.
    LaunchedEffect(false) {
        viewModel.getRedemptionRegistration()

        viewModel.logRedemptionAffidavitScreen()
        viewModel.logRedemptionAffidavitScreenView()
    }

    // Back presses take the same path as the close icon, but unlike the close button they log no
    // close click.
    OnBackPressedHandler(onBackPressed = { callbacks.onScreenClose() })

    Scaffold(
        modifier = Modifier
            .navigationBarsPadding()
            .background(Color.Transparent),
        backgroundColor = Color.Transparent,
        content = { it ->
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(it)
            ) {
                // Inside this column, the body's weight(1f) takes whatever height the top bar and
                // the close button area leave, so only the body scrolls.
                Column(
                    modifier = Modifier
                        .fillMaxSize()
                        .weight(3f),
                    verticalArrangement = Arrangement.spacedBy(LocalTWValues.current.paddings.itemSpacing)
                ) {
                    TopAppBar(
                        languageService,
                        callbacks,
                        darkTheme
                    )

                    RedemptionAffidavitView(
                        Modifier
                            .weight(1f)
                            .padding(
                                start = currentDimensions().spacing16.dp,
                                end = currentDimensions().spacing16.dp
                            ), uiState, callbacks
                    )

                    Column(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        TWMenuDivider()
                        // Logs the close click first, then navigates back through the shared
                        // callback.
                        TMOPrimaryButton(
                            languageService.getFormattedString(
                                R.string.text_close
                            ), {
                                viewModel.logCloseClick()
                                callbacks.onScreenClose()
                            },
                            Modifier
                                .fillMaxWidth()
                                .padding(currentDimensions().spacing16.dp)
                                .focusable()
                                .semanticModifier(null, role = Role.Button)
                        )
                    }
                }
            }
        }
    )
}

@Composable
fun RedemptionAffidavitView(
    modifier: Modifier,
    uiState: RedemptionAffidavitViewState,
    callback: RedemptionAffidavitCallback
) {
    // The whole body is a single lazy item, so it scrolls as one block inside the space the
    // caller's modifier gives it.
    LazyColumn(
        modifier = modifier
            .fillMaxSize()
    ) {
        item {
            TWTextView(
                textModel = Text(type = "HTML", value = stringResource(R.string.redemption_certification)),
                TMOTheme.typeScheme.body,
                textColor = LocalTWTheme.current.currentColours().text.primary,
                onLinkClick = { _, _, link ->
                    link?.let { callback.onLinkClick(link) }
                }
            )
            Spacer(modifier = Modifier.height(currentDimensions().spacing24.dp))
            TWTextView(
                textModel = Text(type = "HTML", value = stringResource(R.string.redemption_desc)),
                TMOTheme.typeScheme.bodySmall,
                textColor = LocalTWTheme.current.currentColours().text.primary,
                onLinkClick = { _, _, link ->
                    link?.let { callback.onLinkClick(link) }
                }
            )
            Spacer(modifier = Modifier.height(currentDimensions().spacing24.dp))
            // The list is drawn only when contentList has at least one entry. The spacers around
            // it stay either way.
            if (uiState.contentList.isNullOrEmpty().not()) {
                RecyclerView(items = uiState.contentList)
            }
            Spacer(modifier = Modifier.height(currentDimensions().spacing24.dp))
            TWTextView(
                textModel = Text(type = "HTML", value = stringResource(R.string.note)),
                TMOTheme.typeScheme.body,
                textColor = LocalTWTheme.current.currentColours().text.primary,
                onLinkClick = { _, _, link ->
                    link?.let { callback.onLinkClick(link) }
                }
            )
            Spacer(modifier = Modifier.height(currentDimensions().spacing24.dp))
            // The terms block uses the accent text colour on the tertiary background to set it
            // apart, and its links go through the shared link callback like the others.
            TWTextView(
                textModel = Text(type = "HTML", value = stringResource(R.string.redemption_main_terms)),
                TMOTheme.typeScheme.body,
                textColor = TMOTheme.colorScheme.text.accent,
                onLinkClick = { _, _, link ->
                    link?.let { callback.onLinkClick(link) }
                },
                backgroundColor = TMOTheme.colorScheme.background.tertiary
            )
        }
    }
}

/**
 * Emits the close icon row and then the title as two separate children of the caller's Column, so
 * the title sits below the icon row rather than beside it.
 */
@Composable
fun TopAppBar(
    languageService: LanguageService?,
    callbacks: RedemptionAffidavitCallback,
    darkTheme: Boolean
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(LocalTWTheme.current.currentColours().background.surfaceColor)
            .statusBarsPadding()
            .padding(
                start = currentDimensions().spacing16.dp,
                top = currentDimensions().spacing16.dp,
                bottom = currentDimensions().spacing8.dp
            )
    ) {
        IconButton(onClick = { callbacks.onScreenClose() }) {
            // The tint follows the dark-theme flag the caller read: white in dark mode, black
            // otherwise.
            Icon(
                painter = painterResource(id = R.drawable.ic_radix_cross),
                contentDescription = languageService.getFormattedString(
                    R.string.cd_close_icon
                ),
                tint = if (darkTheme) Color.White else Color.Black
            )
        }
        // Fills the rest of the row, keeping the icon at the start edge.
        Spacer(modifier = Modifier.weight(1f))
    }
    // The title is plain Text with no HTML type, unlike the body blocks, and spans fraction90 of
    // the available width.
    TWTextView(
        textModel = Text(value = stringResource(id = R.string.redemption_certification_title)),
        TMOTheme.typeScheme.title,
        textColor = LocalTWTheme.current.currentColours().text.primary,
        modifier = Modifier
            .fillMaxWidth(currentDimensions().fraction90)
            .padding(
                start = currentDimensions().spacing16.dp,
                top = currentDimensions().spacing16.dp,
                end = currentDimensions().spacing16.dp,
                bottom = currentDimensions().spacing8.dp
            )
    )
}

/**
 * Composable only because stringResource needs composition. It assigns the state's mutable
 * contentList directly instead of going through the view model's flow.
 */
@Composable
fun UpdateContentList(uiState: RedemptionAffidavitViewState) {
    // The order of the resources here is the order shown on screen and the numbering: the first
    // becomes 1., the second 2., the third 3.
    uiState.contentList = listOf(
        stringResource(
            id = R.string.redemption_certification_item_1
        ),
        stringResource(
            id = R.string.redemption_certification_item_3
        ),
        stringResource(
            id = R.string.redemption_certification_item_2
        )
    )
}
