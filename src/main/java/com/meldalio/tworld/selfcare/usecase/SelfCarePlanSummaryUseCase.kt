/*
 * Turns the repository's plan summary result into UI data by copying the account line's rate plan
 * into a PlanSummaryUIData and reducing its features to an ordered list of short descriptions. A
 * success without data or without a rate plan still yields a success, carrying null.
 */
package com.meldalio.tworld.selfcare.usecase

import javax.inject.Inject
import com.meldalio.tworld.selfcare.base.SelfCareBaseUseCase
import com.meldalio.tworld.selfcareinterface.ISelfCareRepository
import com.meldalio.tworld.selfcareinterface.model.local.PlanSummaryUIData
import com.meldalio.tworld.selfcareinterface.model.remote.PlanSummaryApiRequest
import com.meldalio.tworld.selfcareinterface.model.remote.SelfCareAccountDetailLineData
import com.meldalio.tworld.selfcareinterface.model.remote.SelfCareRatePlanFeaturesData
import com.meldalio.tworld.twcore.locale.LanguageService
import com.meldalio.tworld.twcoreinterface.data.Resource

class SelfCarePlanSummaryUseCase @Inject constructor(
    languageService: LanguageService,
    selfCareRepositoryImpl: ISelfCareRepository
) : SelfCareBaseUseCase(languageService) {

    private val selfCareRepository = selfCareRepositoryImpl

    suspend fun getPlanSummaryData(
        request: PlanSummaryApiRequest,
        forceRefresh: Boolean
    ): Resource<PlanSummaryUIData?> {
        // forceRefresh goes straight to the repository. Every non-success result becomes a bare
        // Resource.Error, so its message and code do not reach the caller. The cast requires the
        // success payload to be an account line or null.
        return when (val response = selfCareRepository.getPlanSummaryData(request, forceRefresh)) {
            is Resource.Success -> Resource.Success<PlanSummaryUIData?>(
                (response.data as SelfCareAccountDetailLineData?)?.let { data ->
                    data.ratePlan?.let { ratePlan ->
                        PlanSummaryUIData(
                            name = ratePlan.name,
                            soc = ratePlan.soc,
                            shortDescription = ratePlan.shortDescription,
                            featureDescriptions = getFeatureDescriptions(ratePlan.features)
                        )
                    }
                }
            )

            else -> Resource.Error()
        }
    }

    // Short descriptions of the features in their sort order; features without one are skipped.
    private fun getFeatureDescriptions(features: List<SelfCareRatePlanFeaturesData>?): List<String> {
        val descriptions = ArrayList<String>()
        // sortedBy is stable, so features with equal sortOrder keep their input order. For
        // example, orders 2 "B", 1 "A" and 3 with no description give ["A", "B"]. A null list
        // gives an empty one.
        features?.sortedBy { it.sortOrder }?.forEach { feature ->
            feature.shortDescription?.let { descriptions.add(it) }
        }
        return descriptions.toList()
    }

}
