/*
 * Loads terms documents for the locale's language and decides whether the user must accept newer
 * kids terms or can leave onboarding. On success, TLIFEKIDSTERMS and TERMS documents are added to
 * the view model's kidsTermsDocuments and termsDocuments, each kept highest-version-first so index
 * 0 is the latest. The latest kids document is compared with the version stored in the profile's
 * SYNCUP_KIDSWATCH privacy details. An older or missing accepted version puts that document's URL
 * and version into state; otherwise the profile is marked created and navigation proceeds.
 */
package com.meldalio.tworld.connect.map.syncup_user_onboarding

import com.meldalio.tworld.feature.connectinterface.models.syncup.v1.terms.TermsDocumentList
import com.meldalio.tworld.twcoreinterface.data.BaseResponse
import com.meldalio.tworld.twcoreinterface.data.NetworkResult

internal suspend fun CreateUserProfileViewModel.getTerms() {
    when (val result = pairingInteractor.getTerms(languageService.getLocale()?.language)) {
        is NetworkResult.Success -> {
            updateState { it.copy(isLoading = false) }
            val tDocList = (result.response as BaseResponse<TermsDocumentList>).data
            tDocList?.terms?.forEach {
                if (it.type == "TLIFEKIDSTERMS") {
                    kidsTermsDocuments.add(it)
                    // Sorting after each add keeps index 0 the highest version; for example,
                    // versions 2 then 3 leave the list as [3, 2].
                    if (kidsTermsDocuments.size > 1) {
                        kidsTermsDocuments.sortByDescending { s ->
                            s.version
                        }
                    }
                }
                if (it.type == "TERMS") {
                    termsDocuments.add(it)
                    if (termsDocuments.size > 1) {
                        termsDocuments.sortByDescending { s ->
                            s.version
                        }
                    }
                    if (termsDocuments.isNotEmpty()) {
                        updateState {
                            it.copy(
                                isTermsDocumentsListAvailable = true
                            )
                        }
                        // Runs once for each TERMS document, after the availability flag has been
                        // set.
                        updateState { TermsVersionStateUpdate(this@getTerms)(it) }
                    }
                }
            }
            // Only the first SYNCUP_KIDSWATCH privacy profile is checked, and the first detail
            // whose type contains TLIFEKIDSTERMS counts as the accepted kids terms.
            val terms = userProfileData?.profile?.privacyProfile
            if (terms.isNullOrEmpty().not()) {
                val details = terms
                    ?.firstOrNull { profile -> profile.privacyProfileType == "SYNCUP_KIDSWATCH" }
                    ?.privacyProfileDetails
                if (!details.isNullOrEmpty()) {
                    for (detail in details) {
                        if (detail.type?.contains("TLIFEKIDSTERMS") == true) {
                            tlifeKidsTermsDetail = detail
                            break
                        }
                    }
                    // A null stored version counts as never accepted, and a non-numeric one makes
                    // toInt throw. For example, stored 2 against newest 3 asks for version 3,
                    // while stored 3 proceeds. With no kids documents loaded, it proceeds.
                    tlifeKidsTermsDetail?.let { privacyDetail ->
                        val acceptedVersion = privacyDetail.version?.toInt()
                        if (kidsTermsDocuments.isNotEmpty() &&
                            (acceptedVersion == null || acceptedVersion < kidsTermsDocuments[0].version)
                        ) {
                            // The accepted kids terms are older than the newest document
                            updateState {
                                it.copy(
                                    kidsTermsUrl = kidsTermsDocuments[0].htmlUrl,
                                    kidsTermsVersion = kidsTermsDocuments[0].version
                                )
                            }
                        } else {
                            updateState {
                                it.copy(
                                    isLoading = false,
                                    profileCreated = true
                                )
                            }
                            navigateToNextScreen()
                        }
                    } ?: kotlin.run {
                        // With no kids-terms detail in the profile there is nothing to compare, so
                        // onboarding finishes.
                        updateState {
                            it.copy(
                                isLoading = false,
                                profileCreated = true
                            )
                        }
                        navigateToNextScreen()
                    }
                } else {
                    // The kids-watch profile has no details, so the newest kids document, if any,
                    // is offered for acceptance.
                    if (kidsTermsDocuments.isNotEmpty()) {
                        updateState {
                            it.copy(
                                kidsTermsUrl = kidsTermsDocuments[0].htmlUrl,
                                kidsTermsVersion = kidsTermsDocuments[0].version
                            )
                        }
                    }
                }
            } else {
                // With no privacy profile at all, the newest kids document, if any, is offered.
                if (kidsTermsDocuments.isNotEmpty()) {
                    updateState {
                        it.copy(
                            kidsTermsUrl = kidsTermsDocuments[0].htmlUrl,
                            kidsTermsVersion = kidsTermsDocuments[0].version
                        )
                    }
                }
            }
        }

        else -> {
            // Every non-success result lands here, and the terms lists stay unchanged.
            showErrorSnackBar(snackBarDelegate)
            updateState {
                it.copy(
                    isLoading = false
                )
            }
        }
    }
}
