/*
 * Launches FullScreenVideoActivity for a result, passing the asset and the player property as
 * parcelable extras. When the activity finishes, it relays the returned playback position and
 * player state to the optional callback.
 */
package com.valsaro.core.ui.components.video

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
fun TMTFullScreenVideoView(
    assetModel: Asset,
    property: VideoProperty,
    onFullScreenDismissed: ((lastPlayerPosition: Long?, mediaProperty: VideoProperty?) -> Unit)?
) {
    val context = LocalContext.current
    val activity = context as Activity
    val intent = Intent(activity, FullScreenVideoActivity::class.java)
        .also {
            // The asset goes out as a full Asset, but the result handler below reads an AssetData
            // back under the same "Asset" key.
            it.putExtra("Asset", assetModel)
            it.putExtra("Property", property)
        }

    val launcher = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.StartActivityForResult()
    ) {
        // The full screen activity hands back the last playback position and the player state
        if (it.resultCode == Activity.RESULT_OK) {
            // Either extra may be missing; the value is then null and the callback still runs with
            // it.
            val lastPlayerPosition = it.data?.getParcelableExtra<AssetData>("Asset")?.lastPlayedPosition
            val mediaProperty = it.data?.getParcelableExtra<VideoProperty>("Property")
            onFullScreenDismissed?.invoke(lastPlayerPosition, mediaProperty)
        }
        // A cancel reports null for both values, and any other result code invokes nothing.
        if (it.resultCode == Activity.RESULT_CANCELED) {
            onFullScreenDismissed?.invoke(null, null)
        }
    }

    // LaunchedEffect runs once when this function enters the composition, so recompositions
    // do not launch the activity again.
    LaunchedEffect(Unit) {
        launcher.launch(intent)
    }

}
