/*
 * Records the signed-in user's consent to the co-browse service agreement. The request is built
 * from the cached profile, the device locale, a fresh transaction id and a UTC timestamp. It is
 * then posted to the agreement service. The result becomes either a normal return or a thrown
 * exception, and the response body is never read.
 */
package com.valsaro.feature.quarara.network

import android.content.Context
import com.meldalio.tworld.twcoreinterface.data.NetworkResult
import com.pelvimex.authenticator.AuthServiceProvider
import com.valsaro.feature.cobrowseinterface.model.AccountDto
import com.valsaro.feature.cobrowseinterface.model.AgreementRequestDto
import com.valsaro.feature.cobrowseinterface.model.CustomerDto
import com.valsaro.feature.cobrowseinterface.model.DocumentDto
import com.valsaro.feature.cobrowseinterface.model.GlobalDocumentSetDto
import com.valsaro.feature.cobrowseinterface.repository.IXecmRepository
import com.valsaro.feature.cobrowseinterface.repository.XecmRepositoryException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.UUID
import javax.inject.Singleton

/**
 * Implementation of [IXecmRepository] that records co-browse consent.
 *
 * The repository builds the agreement request from the current user's profile
 * and posts it to the XECM agreement API. Failed calls are raised as exceptions.
 */
@Singleton
class XecmRepository(
    val xecmApiClient: XecmApiClient,
    val authServiceProvider: AuthServiceProvider,
    val context: Context
) : IXecmRepository {

    override suspend fun recordQuaraRaConsent() {
        // Building the request first means a missing profile throws before any network call.
        val xecmRequest = agreementRequest()
        val apiResult = xecmApiClient.apiService.generateAgreement(xecmRequest)

        // NetworkError and UnknownError rethrow their own throwable, and UnknownError falls back
        // to a generic exception when it has none. ApiError is wrapped with its status and code,
        // and any other non-success variant also throws.
        when (apiResult) {
            is NetworkResult.NetworkError ->
                throw apiResult.error
            is NetworkResult.UnknownError ->
                throw apiResult.throwable ?: XecmRepositoryException("Unknown error")
            is NetworkResult.ApiError ->
                throw XecmRepositoryException("ApiError: status: ${apiResult.error?.httpStatusCode}" +
                        "  code: ${apiResult.error?.code}")
            is NetworkResult.CustomSuccess,
            is NetworkResult.Success -> return
            else -> throw XecmRepositoryException("Unexpected result")
        }
    }

    @Throws(XecmRepositoryException::class)
    suspend fun agreementRequest(): AgreementRequestDto {
        // The 36 UUID characters minus four hyphens leave a 32-character hex id.
        val uuid = UUID.randomUUID().toString().replace("-", "")
        // The pattern's Z is literal, so the formatter must be set to UTC for that suffix to be
        // true. The same string fills both timestamps in the request.
        val currentTimeStamp = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US)
            .apply { timeZone = TimeZone.getTimeZone("UTC") }
            .format(Date())

        val userProfile = authServiceProvider.getCachedUserProfile()?.profile?.userProfile
            ?: throw XecmRepositoryException("Unable to get the logged-in user info for consent form")

        val customerNameFirst = userProfile.firstName
        val customerNameLast = userProfile.lastName
        val customerBan = userProfile.primaryBillingAccountCode

        val locale = context.resources.configuration.locales[0] ?: Locale.getDefault()
        val language = locale.language
        // "es" with no country gives "es-ES", "fr" with no country gives "fr-US", and "en-GB"
        // stays as it is.
        val country = locale.country.ifEmpty { if (language == "es") "ES" else "US" }

        val docLocale = "$language-$country"
        val documentSet = GlobalDocumentSetDto(
            transactionId = uuid,
            econsentTimeStamp = currentTimeStamp,
            documents = listOf(
                DocumentDto(documentType = "QUARARA_SERVICE_AGREEMENT", templateLanguage = docLocale)
            )
        )

        // Trimming drops the extra space, so "Ana" with an empty last name yields "Ana".
        val customers = listOf(CustomerDto(fullName = "$customerNameFirst $customerNameLast".trim()))
        // Without a billing account code the account list is empty, and the request is still
        // built.
        val accounts = if (customerBan != null) listOf(AccountDto(accountNumber = customerBan)) else emptyList()

        return AgreementRequestDto(
            transactionDateTime = currentTimeStamp,
            documentSet = documentSet,
            customers = customers,
            accounts = accounts
        )
    }
}
