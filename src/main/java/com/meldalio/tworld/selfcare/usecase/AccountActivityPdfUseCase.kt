/*
 * Downloads the PDF body for an account activity item on the injected IO dispatcher. The item's
 * category picks the repository call: billing statements go to one endpoint and documents to
 * another. getDocumentType supplies the category's document-type string to each call. Any other
 * category makes no request. Only a repository Success is passed on, re-wrapped, and every other
 * outcome becomes an empty Resource.Error.
 */
package com.meldalio.tworld.selfcare.usecase

import javax.inject.Inject
import com.meldalio.tworld.commonutil.StandardDispatchers
import com.meldalio.tworld.selfcare.base.SelfCareBaseUseCase
import com.meldalio.tworld.selfcareinterface.ISelfCareRepository
import com.meldalio.tworld.selfcareinterface.model.local.AccountActivityUIData
import com.meldalio.tworld.selfcareinterface.model.local.AccountEventCategory
import com.meldalio.tworld.selfcareinterface.model.local.DocumentType
import com.meldalio.tworld.twcore.locale.LanguageService
import com.meldalio.tworld.twcoreinterface.data.Resource
import kotlinx.coroutines.withContext
import okhttp3.ResponseBody

class AccountActivityPdfUseCase @Inject constructor(
    languageService: LanguageService,
    private val selfCareRepository: ISelfCareRepository,
    private val dispatchers: StandardDispatchers
) : SelfCareBaseUseCase(languageService) {

    suspend fun getAccountActivityPdf(data: AccountActivityUIData): Resource<ResponseBody> {
        return withContext(dispatchers.ioDispatcher) {
            val pdfResource = when (data.accountEventCategory) {
                AccountEventCategory.BILLING -> {
                    // Null statement or document ids are sent as empty strings instead of stopping
                    // the request.
                    selfCareRepository.getAccountActivityBillingPdf(
                        accountId = data.billDocumentId ?: "",
                        billId = data.billStatementId ?: "",
                        templateKey = getDocumentType(data.accountEventCategory)
                    )
                }
                AccountEventCategory.DOCUMENTS -> {
                    selfCareRepository.getAccountActivityDocumentPdf(
                        resellerId = data.downloadURL ?: "",
                        lineId = getDocumentType(data.accountEventCategory)
                    )
                }
                else -> null
            }
            // The null from the unmatched-category branch fails this check, so those categories
            // end as Error.
            if (pdfResource is Resource.Success) {
                Resource.Success(pdfResource.data)
            } else {
                Resource.Error()
            }

        }
    }

    /**
     * Only BILLING and DOCUMENTS reach this from getAccountActivityPdf, so the empty-string branch
     * is not used by this class.
     */
    private fun getDocumentType(category: AccountEventCategory): String {
        return when (category) {
            AccountEventCategory.BILLING -> DocumentType.DETAILS.value
            AccountEventCategory.DOCUMENTS -> DocumentType.DOCUMENT.value
            else -> ""
        }
    }
}
