/*
 * Sends an ExperienceEvent to Adobe Edge, passing null as the response callback so no reply is
 * handled here.
 */
package com.valsaro.fusionadobeprovider.wrappers

import com.adobe.marketing.mobile.Edge
import com.adobe.marketing.mobile.ExperienceEvent
import com.valsaro.fusionadobeprovider.protocols.IEdgeWrapper

class EdgeWrapper: IEdgeWrapper {
    fun sendExperienceEvent(experienceEvent: ExperienceEvent) = Edge.sendEvent(experienceEvent, null)
}
