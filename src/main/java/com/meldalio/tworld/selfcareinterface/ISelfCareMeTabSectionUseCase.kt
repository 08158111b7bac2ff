package com.meldalio.tworld.selfcareinterface

interface ISelfCareMeTabSectionUseCase {
    /**
     * Both the Response and its body may be null; callers must check each.
     */
    suspend fun loadMeTabSection(isRefresh: Boolean): Response<SelfCareMeTabResponse?>?
}
