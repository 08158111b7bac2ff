/*
 * Loads combined feature data through the view model, then passes it the nullable argument bundle.
 */
package com.meldalio.tworld.scamshield.ui.call_detail

import android.os.Bundle

private suspend fun ScamShieldCallDetailScreen(
    viewModel: ScamShieldCallDetailViewModel,
    arguments: Bundle?
) {

    viewModel.getCombinedFeatureData()

    viewModel.unpackArguments(arguments)

}
