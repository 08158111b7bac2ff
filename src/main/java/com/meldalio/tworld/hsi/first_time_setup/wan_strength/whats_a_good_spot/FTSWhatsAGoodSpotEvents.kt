/*
 * Lists every action the ViewModel's onEvent handles, and its when must cover each one.
 */
package com.meldalio.tworld.hsi.first_time_setup.wan_strength.whats_a_good_spot

sealed class FTSWhatsAGoodSpotEvents {

    object OnFoundItClick: FTSWhatsAGoodSpotEvents()
    object OnGotItClick: FTSWhatsAGoodSpotEvents()
    object OpenSkipFindingBetterLocationBS: FTSWhatsAGoodSpotEvents()
    object DismissSkipFindingBetterLocationBS: FTSWhatsAGoodSpotEvents()
    object OpenSupportBS: FTSWhatsAGoodSpotEvents()
    object DismissSupportBS: FTSWhatsAGoodSpotEvents()

    /**
     * OnFoundItClick also raises this event from inside the ViewModel.
     */
    object NavigateToFTSSuccessScreen: FTSWhatsAGoodSpotEvents()
}
