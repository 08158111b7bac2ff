/*
 * Loads account activity for a category and date range from the repository on the IO dispatcher
 * and turns each record into an AccountActivityUIData for display. The record's eventCategory
 * string picks an AccountEventCategory, and that category decides which fields are filled in.
 * Payment records get a payment mode, title, number and icon taken from the card or bank details.
 * Billing records get an amount and bill ids, document records get download data, and every other
 * record gets only the shared fields. Any repository result other than success becomes a plain
 * Resource.Error.
 */
package com.meldalio.tworld.selfcare.usecase

import javax.inject.Inject
import com.meldalio.tworld.commonutil.StandardDispatchers
import com.meldalio.tworld.selfcare.R
import com.meldalio.tworld.selfcare.base.SelfCareBaseUseCase
import com.meldalio.tworld.selfcareinterface.ISelfCareRepository
import com.meldalio.tworld.selfcareinterface.model.local.AccountActivityUIData
import com.meldalio.tworld.selfcareinterface.model.local.AccountEventCategory
import com.meldalio.tworld.selfcareinterface.model.local.PaymentModeType
import com.meldalio.tworld.selfcareinterface.model.remote.accountactivity.AccountActivity
import com.meldalio.tworld.selfcareinterface.model.remote.accountactivity.AccountActivityApiResponse
import com.meldalio.tworld.twcore.extensions.formatNumber
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LanguageService
import com.meldalio.tworld.twcoreinterface.data.Resource
import kotlinx.coroutines.withContext
import kotlin.math.abs

/**
 * languageService is passed to the base class and is also used here for localized strings and the
 * locale that amounts are formatted with.
 */
class SelfCareAccountActivityUseCase @Inject constructor(
    val languageService: LanguageService,
    val selfCareRepo: ISelfCareRepository,
    private val dispatchers: StandardDispatchers
) : SelfCareBaseUseCase(languageService) {

    /**
     * A success whose data or accountActivity list is null still returns Success with an empty
     * list, so callers can't tell it apart from a range that has no events.
     */
    suspend fun getAccountActivity(
        category: String,
        startDate: String,
        endDate: String
    ): Resource<List<AccountActivityUIData>> = withContext(dispatchers.ioDispatcher) {
            when (val resource = selfCareRepo.getAccountActivityData(category, startDate, endDate)) {
                is Resource.Success<AccountActivityApiResponse> -> {
                    // Null entries are dropped before mapping, so the output can be shorter than
                    // the response list but keeps its order.
                    val accountActivities = (resource.data as AccountActivityApiResponse?)?.accountActivity?.filterNotNull()
                    val accountActivityUIData = mutableListOf<AccountActivityUIData>()
                    // A null eventCategory is compared as an empty string. An unmatched or missing
                    // category becomes ALL, and ALL has no branch of its own below, so it falls
                    // into the else branch with only the shared fields.
                    accountActivities?.forEach {account ->
                        val category: AccountEventCategory =
                            AccountEventCategory.values().find { event -> event.value.equals(other = account.eventCategory ?: "", ignoreCase = true) } ?: AccountEventCategory.ALL
                        when(category){
                            AccountEventCategory.PAYMENT -> {
                                // These defaults remain for modes whose branch doesn't set them:
                                // AMERICAN_EXPRESS, DISCOVER and UNKNOWN leave the icon null.
                                var paymentIcon: Int? = null
                                var paymentModeTitle = ""
                                var cardNumber = ""
                                val cardType = account.paymentDetails?.cardType
                                // A missing or blank cardType is read as a bank payment. A
                                // non-blank cardType that matches no PaymentModeType value,
                                // ignoring case, becomes UNKNOWN rather than BANK.
                                val type = if(cardType.isNullOrBlank()){
                                    //payment is from bank account
                                    PaymentModeType.BANK
                                }
                                else{
                                    PaymentModeType.values().find { event -> event.value.equals(other = cardType, ignoreCase = true) } ?: PaymentModeType.UNKNOWN
                                }
                                // Each card branch takes the number from paymentDetails.cardNumber
                                // and uses "" when it is absent.
                                when(type){
                                    PaymentModeType.VISA -> {
                                        paymentModeTitle = languageService.getFormattedString(R.string.visa)
                                        cardNumber = account.paymentDetails?.cardNumber ?: ""
                                        paymentIcon = R.drawable.ic_visa_card
                                    }

                                    PaymentModeType.MASTER_CARD -> {
                                        paymentModeTitle = languageService.getFormattedString(R.string.mastercard)
                                        cardNumber = account.paymentDetails?.cardNumber ?: ""
                                        paymentIcon = R.drawable.ic_master_card
                                    }

                                    PaymentModeType.AMERICAN_EXPRESS -> {
                                        paymentModeTitle = languageService.getFormattedString(R.string.americanexpress)
                                        cardNumber = account.paymentDetails?.cardNumber ?: ""
                                    }

                                    PaymentModeType.DISCOVER -> {
                                        paymentModeTitle = languageService.getFormattedString(R.string.discover)
                                        cardNumber = account.paymentDetails?.cardNumber ?: ""
                                    }

                                    // Bank payments show accountType as the title and
                                    // accountNumber as the number, in place of the card fields.
                                    PaymentModeType.BANK -> {
                                        paymentIcon = R.drawable.ic_bar
                                        paymentModeTitle = account.paymentDetails?.accountType ?: ""
                                        cardNumber = account.paymentDetails?.accountNumber ?: ""
                                    }
                                    // For unrecognized cards, the raw cardType string from the
                                    // response is shown as the title.
                                    PaymentModeType.UNKNOWN ->{
                                        paymentModeTitle =  account.paymentDetails?.cardType ?: ""
                                        cardNumber = account.paymentDetails?.cardNumber ?: ""
                                    }
                                }

                                // amount keeps the sign from the response, but the display string
                                // is built from the absolute value. For example, paymentAmount
                                // -25.5 stores amount -25.5 and formats 25.5 in the current
                                // locale. A null amount becomes 0.0 in both fields.
                                accountActivityUIData.add(
                                    AccountActivityUIData(
                                        accountEventCategory = category,
                                        eventDate = account.eventDate ?: "",
                                        title = account.accountActivity ?: "",
                                        formattedMsisdn = account.formattedMsisdn,
                                        msisdn = account.line,
                                        amount = account.paymentAmount ?: 0.0,
                                        formattedAmountString = abs(account.paymentAmount ?: 0.0)
                                            .formatNumber(locale = languageService.getLocale()),
                                        paymentModeIcon = paymentIcon,
                                        paymentMode = type,
                                        paymentModeInfo = paymentModeTitle,
                                        paymentModeNumber = cardNumber,
                                        referenceNumber = account.confirmationNumber ?: ""
                                    )
                                )
                            }
                            // Document records carry no amount. Download permission defaults to
                            // false and the URL to "" when the response omits them.
                            AccountEventCategory.DOCUMENTS -> {
                                accountActivityUIData.add(
                                AccountActivityUIData(
                                accountEventCategory = category,
                                eventDate = account.eventDate ?: "",
                                title = account.accountActivity ?: "",
                                formattedMsisdn = account.formattedMsisdn,
                                msisdn = account.line,
                                description = descriptionIfDistinct(account),
                                userAllowedToDownload = account.userAllowedToDownload ?: false,
                                    downloadURL = account.downloadURL ?: "",
                            )
                                )
                            }

                            // Billing records carry the same signed amount and absolute formatted
                            // string as payments, plus bill document and statement ids that
                            // default to "".
                            AccountEventCategory.BILLING -> {
                                accountActivityUIData.add(
                                    AccountActivityUIData(
                                        accountEventCategory = category,
                                        eventDate = account.eventDate ?: "",
                                        title = account.accountActivity ?: "",
                                        formattedMsisdn = account.formattedMsisdn,
                                        msisdn = account.line,
                                        description = descriptionIfDistinct(account),
                                        amount = account.paymentAmount ?: 0.0,
                                        formattedAmountString = abs(account.paymentAmount ?: 0.0)
                                            .formatNumber(locale = languageService.getLocale()),
                                        userAllowedToDownload = account.userAllowedToDownload ?: false,
                                        billDocumentId = account.billDocumentId ?: "",
                                        billStatementId = account.billStatementId ?: "",
                                    )
                                )
                            }

                            else -> {
                                // ALL and any category without its own branch get only the date,
                                // title, line fields and description.
                                accountActivityUIData.add(
                                AccountActivityUIData(
                                accountEventCategory = category,
                                eventDate = account.eventDate ?: "",
                                title = account.accountActivity ?: "",
                                formattedMsisdn = account.formattedMsisdn,
                                msisdn = account.line,
                                description = descriptionIfDistinct(account),
                            )
                                )
                            }
                        }
                    }
                    // The list is wrapped in Success once every record has been mapped. No record
                    // is skipped for missing fields, because each absent value gets a default.
                    Resource.Success(accountActivityUIData)
                }
                else -> Resource.Error()
            }
    }
    companion object {
        /**
         * Compares title and description after trimming both, and returns null when they match so
         * the UI doesn't repeat the title. Otherwise it returns the untrimmed description. For
         * example, title "Bill ready" and description " Bill ready " give null, title null with
         * description "Fee" gives "Fee", and both null give null.
         */
        private fun descriptionIfDistinct(account: AccountActivity): String? {
            val title = account.accountActivity?.trim()
            val desc  = account.accountActivityDescription?.trim()
            return if (title == desc) null else account.accountActivityDescription
        }
    }
}
