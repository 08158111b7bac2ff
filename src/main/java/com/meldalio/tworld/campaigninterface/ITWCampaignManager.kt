/*
 * Contract for a campaign manager: it fetches CampaignData for TargetPages as a NetworkResult,
 * takes a user profile, reports an active flag and selects a campaign by title.
 */
package com.meldalio.tworld.campaigninterface

import com.meldalio.tworld.campaigninterface.data.models.CampaignData
import com.meldalio.tworld.campaigninterface.data.models.TargetPages
import com.meldalio.tworld.twcoreinterface.data.NetworkResult
import com.pelvimex.userprofileinterface.model.UserProfile

interface ITWCampaignManager {
    /**
     * Suspending, so call it from a coroutine.
     */
    suspend fun fetchCampaignsForPages(targetPages:TargetPages):NetworkResult<CampaignData>
    /**
     * The profile is nullable, so implementations must accept null.
     */
    fun updateUserProfile(userProfile: UserProfile?)
    fun isCampaignActive():Boolean
    fun selectCampaign(title:String)
}
