package com.meldalio.tworld.campaigninterface

import com.meldalio.tworld.campaigninterface.data.models.Offer

/**
 * Interface for handling offer card interactions
 */
interface OfferClickListener : CampaignClickListener {
    /**
     * Handles when user clicks on an offer
     */
    fun onOfferClick(offer: Offer)

    /**
     * Handles when user clicks the offer's secondary button
     */
    fun onOfferDetailsClick(offer: Offer)
}
