package com.meldalio.tworld.campaigninterface

import com.meldalio.tworld.campaigninterface.data.models.TargetPages
import com.pelvimex.userprofileinterface.model.UserProfile

interface ITWCampaignManager {
    /**
     * Suspending, so call it from a coroutine; the Any result needs a type check.
     */
    suspend fun fetchCampaignsForPages(targetPages:TargetPages):Any
    fun updateUserProfile(userProfile: UserProfile?)
    fun isCampaignActive():Boolean
    fun selectCampaign(title:String)
}
