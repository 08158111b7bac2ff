package com.garnolia.discover.reusable.magentastatus

import android.app.Activity
import android.content.Intent
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import com.meldalio.tworld.feature.discoverinterface.IDiscoverMagentaStatusWidgetReusableInterface
import com.meldalio.tworld.feature.discoverinterface.ui.component.video.TWFullScreenVideoActivity
import com.meldalio.tworld.feature.discoverinterface.ui.component.video.VideoProperty
import com.valsaro.core.model.common.asset.Asset
import com.valsaro.core.model.common.asset.AssetData
import com.valsaro.core.model.common.modifier.Size

class DiscoverMagentaStatusWidgetImpl: IDiscoverMagentaStatusWidgetReusableInterface{
    @Composable
    override fun DiscoverMagentaStatusWidget(onRefreshDataRequestInvocation: Boolean) {
        // The cast throws unless the composition's context is an Activity.
        val context = LocalContext.current as Activity
        val lifecycleOwner = LocalLifecycleOwner.current
        val viewModelStoreOwner = LocalViewModelStoreOwner.current
        // Fails fast here, since hiltViewModel needs an owner to scope the view model.
        checkNotNull(viewModelStoreOwner) {
            "No ViewModelStoreOwner was provided via LocalViewModelStoreOwner"
        }
        val viewModel: DiscoverMagentaStatusWidgetViewModel =
            hiltViewModel(viewModelStoreOwner)
        val state by viewModel.state.collectAsStateWithLifecycle()

        // Keyed on the flag, so a refresh runs each time it becomes true.
        LaunchedEffect(onRefreshDataRequestInvocation) {
            if (onRefreshDataRequestInvocation) {
                viewModel.onEvent(DiscoverMagentaStatusWidgetEvents.OnRefreshData)
            }
        }

        // Launched once; the load reruns every time the lifecycle reaches RESUMED.
        LaunchedEffect(Unit) {
            lifecycleOwner.repeatOnLifecycle(state = Lifecycle.State.RESUMED) {
                viewModel.onEvent(DiscoverMagentaStatusWidgetEvents.OnMagentaWidgetLoad)
            }
        }

        // The result is ignored; the launcher only opens the player.
        val videoResultLauncher =
            rememberLauncherForActivityResult(contract = ActivityResultContracts.StartActivityForResult()) { result -> }

        // Rebuilt on each recomposition, so it carries the current video URL and size.
        val videoIntent = Intent(
            context, TWFullScreenVideoActivity::class.java
        ).apply {
            putExtra(
                "Asset",
                Asset(
                    assetData = AssetData(
                        size = Size(width = state.videoHeight, height = state.videoWidth),
                        assetUrl = state.videoUrl
                    ), type = "VIDEO"
                )
            )
            putExtra("Property", VideoProperty(showFullscreenButton = false, autoplay = true))
        }

        // A media tap opens the player first, then reports the click.
        DiscoverMagentaStatusContent(state = state, onEvent = viewModel::onEvent) {
            videoResultLauncher.launch(videoIntent)
            viewModel.onEvent(DiscoverMagentaStatusWidgetEvents.OnMediaClick)
        }
    }
}
