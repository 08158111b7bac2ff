/*
 * Hilt module for the app-wide singleton component that maps the two campaign interfaces to their
 * implementations and builds the listeners object. The @Binds methods have no bodies. The provider
 * asks for ITWCampaignManager, so it receives whatever implementation bindTWCampaignManager maps
 * to that interface.
 */
package com.meldalio.tworld.campaign.di

import com.meldalio.tworld.campaign.CampaignCardsImpl
import com.meldalio.tworld.campaign.CampaignListenersImpl
import com.meldalio.tworld.campaign.TWCampaignManagerImpl
import com.meldalio.tworld.campaigninterface.ICampaignCards
import com.meldalio.tworld.campaigninterface.ITWCampaignManager
import com.meldalio.tworld.twcoreanalyticsinterface.contract.IAnalyticsHelper
import com.valsaro.core.navigation.NavigationManager
import dagger.Binds
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
abstract class CampaignModule {

    @Binds
    abstract fun bindTWCampaignManager(campaignManager: TWCampaignManagerImpl): ITWCampaignManager

    @Binds
    abstract fun bindCampaignCards(campaignCards: CampaignCardsImpl): ICampaignCards

    companion object {
        @Provides
        @Singleton
        fun provideCampaignListenersImpl(
            navigationManager: NavigationManager,
            analytics: IAnalyticsHelper,
            twCampaignManager: ITWCampaignManager
        ): CampaignListenersImpl = CampaignListenersImpl(navigationManager, analytics, twCampaignManager)
    }
}
