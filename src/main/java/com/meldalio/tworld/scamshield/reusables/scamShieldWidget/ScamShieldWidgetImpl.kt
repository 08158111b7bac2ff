package com.meldalio.tworld.scamshield.reusables.scamShieldWidget

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import com.meldalio.tworld.scamshieldinterface.models.IScamShieldWidgetReusableInterface

import timber.log.Timber

class ScamShieldWidgetImpl : IScamShieldWidgetReusableInterface {
    @Composable
    override fun ScamShieldWidget(reloadStateBasedData: Boolean) {
        // Scoped to the nearest ViewModelStoreOwner, so state survives recomposition.
        val viewModel: ScamShieldWidgetViewModel = hiltViewModel()
        // Collection pauses while the lifecycle is below STARTED.
        val state by viewModel.state.collectAsStateWithLifecycle()
        Timber.d("reloadStateBasedData",reloadStateBasedData.toString())
        // Constant key: runs once when the widget enters the composition
        LaunchedEffect(false) {
            Timber.d("reloadStateBasedData==",reloadStateBasedData.toString())
            // reloadStateBasedData is not an effect key, so changing it does not rerun this load.
            viewModel.loadCombinedFeatureData()
        }
        ScamShieldWidgetContent(state = state, viewModel = viewModel)
    }
}
