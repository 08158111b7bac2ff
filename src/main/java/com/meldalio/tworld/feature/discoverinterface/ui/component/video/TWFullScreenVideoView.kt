/*
 * Opens TWFullScreenVideoActivity with the asset and video property as intent extras and passes
 * its result back to the caller. The launcher is registered during composition, and a one-time
 * LaunchedEffect fires the intent. The result callback turns the returned extras into a playback
 * position and a property, or into two nulls when the activity is cancelled.
 */
package com.meldalio.tworld.feature.discoverinterface.ui.component.video

import android.app.Activity
import android.content.Intent
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.platform.LocalContext
import com.valsaro.core.model.common.asset.Asset
import com.valsaro.core.model.common.asset.AssetData

@Composable
fun TWFullScreenVideoView(
    assetModel: Asset,
    property: VideoProperty,
    onFullScreenDismissed: ((Long? , VideoProperty?) -> Unit)?,
) {
    // The composition's context must be an Activity itself, because any other context makes this
    // cast throw ClassCastException.
    val activity = LocalContext.current as Activity
    // The intent is rebuilt on each recomposition, but only the one captured by the first
    // LaunchedEffect run is launched.
    val intent = Intent(activity, TWFullScreenVideoActivity::class.java)
    intent.putExtra("Asset", assetModel)
    intent.putExtra("Property", property)

    val launcher = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.StartActivityForResult(),
        onResult = { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                // The result is read as AssetData under the "Asset" key, not as a full Asset, and
                // only its lastPlayedPosition is passed on.
                val assetData: AssetData? =
                    result.data?.getParcelableExtra<AssetData>("Asset")
                val property: VideoProperty? =
                    result.data?.getParcelableExtra<VideoProperty>("Property")
                // Either value may be null when its extra is missing, and result codes other than
                // OK and CANCELED call nothing.
                onFullScreenDismissed?.invoke(assetData?.lastPlayedPosition , property)
            }
            if (result.resultCode == Activity.RESULT_CANCELED) {
                // Two nulls tell the caller that no position or property came back.
                onFullScreenDismissed?.invoke(null,null)
            }
        }
    )
    // LaunchedEffect runs once when this function enters the composition, so recompositions
    // do not launch the activity again.
    LaunchedEffect(Unit) {
        launcher.launch(intent)
    }
}
