/*
 * Renders a bottom sheet for sharing one router Wi-Fi network: a spinner to pick the network, a QR
 * card, the password with a show/hide toggle, and a row that shares the QR card as a PNG. The
 * implementation class wires screen resume to QR generation and sheet dismissal to a close event,
 * both through a Hilt view model. BottomSheetContent reads that view model's state (isLoading,
 * isQRError, bitmap, passwordVisible) and watches the router's master data for the network list.
 * captureView hosts the QR card in its own ComposeView and returns a function that draws that view
 * to a bitmap. The share row calls that function only on click, writes the PNG under app files and
 * hands a FileProvider URI to a share chooser.
 */
package com.meldalio.tworld.hsi.reusables.bottomsheet.wifi_share

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.meldalio.tworld.hsi.R
import com.meldalio.tworld.hsiinterface.reusables.IHSIWifiShareBottomSheet
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.sheets.TWBottomSheet
import com.meldalio.tworld.routersdkinterface.domain.model.Network
import com.meldalio.tworld.routersdkinterface.interfaces.IRouterCommunicationManager
import com.meldalio.tworld.twcore.locale.LocalLanguageService
import com.meldalio.tworld.twcore.extensions.getFormattedString
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Surface
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.app.ShareCompat
import androidx.core.content.FileProvider
import androidx.core.view.drawToBitmap
import com.meldalio.tworld.reusables.appearance.values.LocalTWValues
import com.meldalio.tworld.reusables.dividers.TWDivider
import com.meldalio.tworld.reusables.progress.TWCircularProgressIndicator
import com.meldalio.tworld.reusables.spinner.TWSpinner
import com.meldalio.tworld.reusables.texts.TWText
import com.meldalio.tworld.reusables.texts.textstyles.getCaptionTextStyle
import com.meldalio.tworld.reusables.texts.textstyles.getHeadlineTextStyle
import com.meldalio.tworld.reusables.texts.textstyles.getSmallTextStyle
import com.meldalio.tworld.reusables.texts.textstyles.getTitleTextStyle
import com.meldalio.tworld.reusables.utils.semanticModifier
import com.meldalio.tworld.routersdkinterface.domain.model.master.RouterMasterData
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import javax.inject.Inject

/**
 * Holds only the injected router manager, which is passed down so the sheet content can observe
 * the router's networks by routerUniqueId.
 */
class HSIWifiShareBottomSheetImpl @Inject constructor(
    private val routerCommunicationManager: IRouterCommunicationManager
) : IHSIWifiShareBottomSheet {

    /**
     * Gets the view model and its state, and on each resume reports the landing and asks for a QR
     * code. It then shows TWBottomSheet with BottomSheetContent inside. The callbacks report user
     * actions to the caller, while the view model events change what the sheet shows.
     */
    @Composable
    override fun showWifiShareBottomSheet(
        isOpen: Boolean,
        routerUniqueId: String,
        network: Network?,
        onShareOptionClickEvent: () -> Unit,
        onShowPasswordClickEvent: () -> Unit,
        onUserLandsOnBSEvent: () -> Unit,
        onChangeNetworkClickEvent: (Network) -> Unit,
        onDismissRequest: () -> Unit,
    ) {
        // hiltViewModel resolves against the current ViewModelStoreOwner, so the call in
        // BottomSheetContent gets this same instance when both run under one owner, and they share
        // one state.
        val viewModel = hiltViewModel<ConnectWifiShareBottomSheetViewModel>()
        val state by viewModel.state.collectAsStateWithLifecycle()
        // The brand primary colour is sent with every generate event as the QR tint, both here and
        // on spinner changes.
        val qrThemeColor = LocalTWTheme.current.currentColours().brand.primary

        // A null network renders nothing: no sheet and no lifecycle observer. The view model has
        // already been obtained and its state collected by this point.
        network ?: return

        val lifecycleOwner = LocalLifecycleOwner.current
        val currentNetwork by rememberUpdatedState(network)
        val currentQrThemeColor by rememberUpdatedState(qrThemeColor)
        // Keyed only on the lifecycle owner. The observer reads the latest network and colour
        // through updated state, so later changes are picked up on the next resume.
        DisposableEffect(key1 = lifecycleOwner) {
            // Each time the screen resumes, report the landing and regenerate the QR code
            val observer = LifecycleEventObserver { _, event ->
                if (event == Lifecycle.Event.ON_RESUME) {
                    // addObserver replays events up to the current lifecycle state. If the owner
                    // is already resumed, this branch runs right away when the effect starts, and
                    // again on every later resume.
                    onUserLandsOnBSEvent()
                    // The QR is regenerated from the network and colour current at the moment of
                    // the resume, read through the updated-state holders.
                    viewModel.onEvent(
                        ConnectWifiShareBottomSheetEvent.GenerateQRCodeForNetwork(currentNetwork, currentQrThemeColor)
                    )
                }
            }
            lifecycleOwner.lifecycle.addObserver(observer)

            onDispose {
                // Runs when the sheet leaves composition or the lifecycle owner changes, so a
                // stale observer never fires generate events.
                lifecycleOwner.lifecycle.removeObserver(observer)
            }
        }
        // On dismissal the caller's callback runs first and the close event goes to the view model
        // after it.
        TWBottomSheet(
            isOpen = isOpen,
            onDismissRequest = {
                onDismissRequest()
                viewModel.onEvent(ConnectWifiShareBottomSheetEvent.OnNetworkCloseEvent)
            },
            optionalSheetTitle = LocalLanguageService.current.getFormattedString(R.string.lhs_lbl_connect_to),
        ) {
            // The network passed here is what both the spinner's preselection and the password
            // text are based on, so the caller must pass the new network after
            // onChangeNetworkClickEvent for those to follow the selection.
            BottomSheetContent(
                ssid = network?.ssid.orEmpty(),
                state = state,
                routerCommunicationManager = routerCommunicationManager,
                routerUniqueId = routerUniqueId,
                network = network,
                onShareOptionClickEvent = onShareOptionClickEvent,
                onShowPasswordClickEvent = onShowPasswordClickEvent,
                onNetworkChangeEvent = onChangeNetworkClickEvent,
            )
        }
    }
}

/**
 * Lays out the spinner, the capturable QR card, the password row and the share row. It sends view
 * model events on network change and password toggle, and reports each action through the
 * callbacks.
 */
@Composable
fun BottomSheetContent(
    ssid: String = "",
    state: ConnectWifiShareBottomSheetState,
    routerCommunicationManager: IRouterCommunicationManager,
    routerUniqueId: String,
    network: Network?,
    onShareOptionClickEvent: () -> Unit = {},
    onShowPasswordClickEvent: () -> Unit = {},
    onNetworkChangeEvent: (Network) -> Unit = {}
) {

    val languageService = LocalLanguageService.current

    val context = LocalContext.current

    // Resolves the same ConnectWifiShareBottomSheetViewModel instance as the outer sheet when
    // under the same owner, so events sent here update the state passed in.
    val viewModel: ConnectWifiShareBottomSheetViewModel = hiltViewModel()

    val observe = routerCommunicationManager.observeRouter(
        routerUniqueId
    )

    // Collected with the lifecycle, so a change to the router's networks recomposes the spinner
    // options.
    val routerMasterData: RouterMasterData by observe.collectAsStateWithLifecycle()

    // Both the spinner labels and the selection lookups index into this one list, so spinner
    // positions line up with list entries.
    val networkList = routerMasterData.networks

    //All ssids for the spinner selection
    val ssids = networkList.map { it.ssid.orEmpty() }

    //Selected index for the spinner
    val index = networkList.indexOf(network)

    // colours and values are read once here and used by the rows below the card. The card itself
    // reads the theme locals again.
    val colours = LocalTWTheme.current.currentColours()

    // The same brand primary tint the outer sheet uses, so a QR made after a spinner change
    // matches one made on resume.
    val qrThemeColor = colours.brand.primary

    val values = LocalTWValues.current

    Column(
        modifier = Modifier
            .fillMaxWidth(1f)
            .navigationBarsPadding(),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {

        // On selection the steps run in order: tell the caller, request a QR for the chosen
        // network, then hide the password. Example: networks [A, B, C] give ssids ["A-ssid",
        // "B-ssid", ""] when C has no SSID. Picking position 1 sends B to the callback and B with
        // the tint to the view model.
        TWSpinner(
            label = languageService.getFormattedString(R.string.hsi_wifi_share_connect_devices),
            modifier = Modifier
                .padding(values.spacing.medium),
            options = ssids,
            preselectedIndex = index,
            onSelectionChanged = { index ->
                //Notify the network change
                onNetworkChangeEvent(networkList[index])

                //Generate the QRCode for the selected network
                viewModel.onEvent(
                    ConnectWifiShareBottomSheetEvent.GenerateQRCodeForNetwork(
                        networkList[index],
                        qrThemeColor
                    )
                )

                //Hide the password after the network change
                viewModel.onEvent(
                    ConnectWifiShareBottomSheetEvent.OnNetworkChangeHidePasswordEvent
                )

            }
        )

        //Display the header + QRCode here; it is captured as a bitmap for sharing
        val capturedBitmap = captureView(modifier = Modifier
            .fillMaxWidth(1f)
            .padding(
                horizontal = values.spacing.large,
            )
        ) {
            // Everything in this column becomes the shared image. The explicit background colour
            // paints the captured bitmap with the theme background behind the title and QR.
            Column(
                modifier = Modifier
                    .fillMaxWidth(1f)
                    .background(LocalTWTheme.current.currentColours().background.primary)
            ) {
                TWText(
                    text = languageService.getFormattedString(R.string.hsi_wifi_share_qr_code_title),
                    style = getTitleTextStyle(),
                    color = LocalTWTheme.current.currentColours().text.primary
                )

                // Separates the title from the QR block by the theme's header spacing, both on
                // screen and in the shared image.
                Spacer(modifier = Modifier.height(LocalTWValues.current.dimensions.headerSpacing))

                // Gives accessibility services an image role and a QR description for the whole
                // block. mergeDescendants is false, so child text nodes keep their own semantics.
                Column(
                    modifier = Modifier
                        .fillMaxWidth(1f)
                        .padding(
                            start = LocalTWValues.current.spacing.large,
                            end = LocalTWValues.current.spacing.large,
                        )
                        .semanticModifier(
                            contentDescription = languageService.getFormattedString(R.string.hsi_wifi_share_qr_code),
                            mergeDescendants = false,
                            role = Role.Image
                        ),
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    // A white rounded surface keeps the QR on a white backing whatever the theme
                    // colours are.
                    Surface(
                        modifier = Modifier
                            .fillMaxWidth(1f),
                        shape = RoundedCornerShape(LocalTWValues.current.dimensions.cornerRadius),
                        color = Color.White
                    ) {
                        val data = state

                        // The checks run in this order: loading, then error flag, then missing
                        // bitmap, then image. A QR error while loading still shows the spinner
                        // until isLoading clears.
                        if (data.isLoading) {
                            // A fixed 200dp box holds the sheet's height while the QR is produced.
                            Box(
                                modifier = Modifier
                                    .fillMaxWidth(1f)
                                    .height(200.dp)
                                    .background(Color.White),
                                contentAlignment = Alignment.Center
                            ) {
                                TWCircularProgressIndicator()
                            }
                        } else {

                            val bitmapFromState = data.bitmap

                            // An error flag and a null bitmap without an error both show the same
                            // "unable to generate" text.
                            if (data.isQRError) {
                                TWText(text = languageService.getFormattedString(R.string.hsi_wifi_share_unable_to_generate_qr_code))
                            } else {
                                if (bitmapFromState == null) {
                                    TWText(text = languageService.getFormattedString(R.string.hsi_wifi_share_unable_to_generate_qr_code))
                                } else {
                                    // FillWidth scales the QR bitmap to the surface width and
                                    // keeps its aspect ratio, so the image height follows the
                                    // sheet width.
                                    Image(
                                        modifier = Modifier
                                            .fillMaxWidth(1f),
                                        contentScale = ContentScale.FillWidth,
                                        bitmap = bitmapFromState,
                                        contentDescription = null
                                    )
                                }
                            }
                        }
                    }
                }
            }
        }

        Spacer(modifier = Modifier.height(values.spacing.small))

        Row(
            modifier = Modifier
                .fillMaxWidth(1f)
                .padding(values.spacing.medium),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {

            Row(
                modifier = Modifier
                    .weight(1f),
                verticalAlignment = Alignment.CenterVertically
            ) {

                Icon(
                    tint = colours.icon.primary,
                    contentDescription = languageService.getFormattedString(R.string.hsi_wifi_share_password),
                    painter = painterResource(id = R.drawable.hsi_ic_network_key)
                )

                Spacer(modifier = Modifier.width(values.spacing.medium))

                Column {
                    TWText(
                        text = languageService.getFormattedString(R.string.hsi_wifi_share_wifi_password),
                        style = getHeadlineTextStyle().copy(color = colours.text.primary),
                        modifier = Modifier
                            .padding(
                                top = values.dimensions.textTopPadding,
                            )
                    )

                    // When visible, the raw password is shown. When hidden, it is masked with one
                    // dot per character, for example "abc12" becomes five dots. A null password
                    // shows nothing in either case, and an empty one shows an empty line.
                    if (state.passwordVisible) {
                        val password = network?.password
                        if (password != null) {
                            TWText(
                                text = password,
                                style = getCaptionTextStyle().copy(color = colours.text.secondary),
                                modifier = Modifier
                                    .padding(
                                        top = values.dimensions.textTopPadding,
                                    )
                            )
                        }
                    } else {
                        val password = network?.password
                        if (password != null) {
                            TWText(
                                text = "●".repeat(password.length),
                                style = getSmallTextStyle().copy(color = colours.text.secondary),
                                modifier = Modifier
                                    .padding(
                                        top = values.dimensions.textTopPadding,
                                    )
                            )
                        }
                    }
                }
            }

            // Both branches run the same two steps, the caller callback and then the toggle event.
            // Only the icon and its description differ, and they show the action the tap will
            // take.
            if (state.passwordVisible) {
                IconButton(
                    onClick = {
                        onShowPasswordClickEvent()
                        viewModel.onEvent(
                            ConnectWifiShareBottomSheetEvent.OnTogglePasswordVisibilityEvent
                        )
                    }
                ) {
                    Icon(
                        tint = colours.icon.primary,
                        contentDescription = languageService.getFormattedString(R.string.hsi_wifi_share_hide_password),
                        painter = painterResource(id = R.drawable.hsi_ic_eye_hide)
                    )
                }
            } else {
                IconButton(
                    onClick = {
                        onShowPasswordClickEvent()
                        viewModel.onEvent(
                            ConnectWifiShareBottomSheetEvent.OnTogglePasswordVisibilityEvent
                        )
                    }
                ) {
                    Icon(
                        tint = colours.icon.primary,
                        contentDescription = languageService.getFormattedString(R.string.hsi_wifi_share_show_password),
                        painter = painterResource(id = R.drawable.hsi_ic_eye_show)
                    )
                }
            }
        }

        // Separates the password row from the share row, inset by large spacing on both sides.
        TWDivider(
            optionalPaddingStart = values.spacing.large,
            optionalPaddingEnd = values.spacing.large,
            modifier = Modifier
                .fillMaxWidth(1f)
                .padding(vertical = values.spacing.large)
        )

        // The whole row is clickable. A tap reports the share, captures the card, writes it as
        // wifi_share.png and opens a share chooser. The bitmap is drawn at tap time, so it shows
        // whatever the card shows then, including the loading spinner or error text.
        Row(
            modifier = Modifier
                .fillMaxWidth(1f)
                .clickable(
                    onClick = {
                        onShareOptionClickEvent()

                        val image = capturedBitmap()

                        val title =
                            languageService?.getFormattedString(R.string.hsi_wifi_share_wifi_share_title, ssid).toString()

                        val folder =
                            File(context.filesDir, "external_files")

                        if (folder.exists().not()) {
                            // mkdir creates only this one level under filesDir, and its result is
                            // not checked. A failure surfaces later as an IOException when the
                            // stream is opened.
                            folder.mkdir()
                        }

                        val file = try {
                            // The name is fixed, so each share overwrites the previous image.
                            File(folder.path, "wifi_share.png")
                        } catch (e: Exception) {
                            null
                        }

                        if (file != null) {
                            // saved is null only after an IOException. Otherwise it holds
                            // compress's Boolean, and only a true result goes on to share.
                            val saved = try {
                                // use closes the stream even if compress throws. PNG is lossless,
                                // so the quality value of 100 has no effect on the output.
                                FileOutputStream(file).use { out ->
                                    image.compress(Bitmap.CompressFormat.PNG, 100, out)
                                }
                            } catch (e: IOException) {
                                // Only IOException is caught here. Any other exception from the
                                // stream or compress propagates out of the click handler.
                                null
                            }
                            // A false from compress or a caught IOException (null) ends the click
                            // quietly with nothing shared.
                            if (saved == true) {
                                // The package name serves as the FileProvider authority.
                                // getUriForFile throws IllegalArgumentException unless a provider
                                // with this authority declares a path covering
                                // files/external_files.
                                val authority = context.packageName

                                val uri = FileProvider.getUriForFile(
                                    context,
                                    authority,
                                    file
                                )

                                val builder = ShareCompat.IntentBuilder(context)

                                // The stream is attached only when a URI was produced.
                                if (uri != null) {
                                    builder.setStream(uri)
                                }

                                builder.setType("image/png")

                                // The chooser wraps an ACTION_SEND intent carrying the image URI,
                                // with the formatted SSID title as chooser title, extra title and
                                // extra text. FLAG_GRANT_READ_URI_PERMISSION lets the receiving
                                // app read the private file through the content URI.
                                val intent = Intent.createChooser(
                                    builder
                                        .intent
                                        .setAction(Intent.ACTION_SEND)
                                        .setDataAndType(uri, "image/*")
                                        .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                                        .putExtra(Intent.EXTRA_TITLE, title)
                                        .putExtra(Intent.EXTRA_TEXT, title),
                                    title
                                )

                                // With no activity able to take the chooser, the exception is
                                // swallowed and the tap just has no visible effect.
                                try {
                                    context
                                        .startActivity(intent)
                                } catch (ex: ActivityNotFoundException) {
                                }
                            }
                        }
                    }
                )
                .padding(values.spacing.medium),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {

            Row(
                verticalAlignment = Alignment.CenterVertically
            ) {

                // The leading share icon has no content description, so the label text next to it
                // is what describes this row to accessibility services.
                Icon(
                    tint = colours.text.primary,
                    contentDescription = null,
                    painter = painterResource(id = R.drawable.hsi_ic_share_mini)
                )

                Spacer(modifier = Modifier.width(values.spacing.medium))

                Column {
                    TWText(
                        text = languageService.getFormattedString(R.string.hsi_wifi_share_share_data),
                        style = getHeadlineTextStyle(),
                        color = colours.text.primary,
                        modifier = Modifier
                            .padding(
                                top = values.dimensions.textTopPadding,
                            )
                    )
                }
            }

            // The trailing chevron carries its own content description, separate from the row's
            // label.
            Icon(
                tint = colours.icon.primary,
                contentDescription = languageService.getFormattedString(R.string.hsi_wifi_share_forward_arrow),
                painter = painterResource(id = R.drawable.hsi_ic_chevron_right)
            )
        }

        // Bottom spacing from the theme ends the sheet content after the navigation bar padding
        // applied to the column.
        Spacer(modifier = Modifier.height(values.dimensions.bottomSpacing))
    }
}

/**
 * Shows content inside a ComposeView embedded through AndroidView and returns a function that
 * renders that view's current pixels to a Bitmap on demand.
 */
@Composable
private fun captureView(
    modifier: Modifier,
    content: @Composable () -> Unit,
): () -> Bitmap {

    val context: Context = LocalContext.current

    // remember keeps one ComposeView across recompositions, so the returned function always draws
    // the view that is actually on screen.
    val viewLayout = remember {
        ComposeView(context)
    }

    // factory runs when the AndroidView first enters composition, which is when the content is set
    // on the embedded view.
    AndroidView(
        factory = {
            viewLayout.setContent(content)
            viewLayout
        },
        modifier = modifier
    )

    // drawToBitmap throws IllegalStateException if the view has not been laid out yet, so this
    // must only be called after the view has been shown, as the share click does.
    fun captureBitmap(): Bitmap = viewLayout.drawToBitmap()

    // Returns a function rather than a bitmap, so no capture happens during composition, only when
    // a caller invokes it.
    return ::captureBitmap
}
