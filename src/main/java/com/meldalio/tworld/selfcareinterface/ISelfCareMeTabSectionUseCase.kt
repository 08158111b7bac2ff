/*
 * Declares the suspend call that loads the Me tab section data as one Resource-wrapped triple, so
 * both line lists and the account number arrive together.
 */
package com.meldalio.tworld.selfcareinterface

import com.meldalio.tworld.selfcareinterface.model.local.SelfCareDeviceCardData
import com.meldalio.tworld.twcoreinterface.data.Resource

interface ISelfCareMeTabSectionUseCase {
    /**
     * People lines, device lines and the account number.
     */
    suspend fun getMeTabSectionData(forceRefresh: Boolean): Resource<Triple<List<SelfCareDeviceCardData>, List<SelfCareDeviceCardData>, String?>>
}
