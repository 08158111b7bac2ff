/*
 * Runs a one-time bill payment from a chosen payment method, as an extension on
 * PaymentSharedViewModel that uses its state, repositories and navigation. It turns on loading,
 * calls getCart and, on success, stores the returned profile before any payment is built. It then
 * builds a PaymentMethod, either a card or bank entered in session or a stored instrument, wraps
 * it in an OtpProcessPaymentRequest and sends it with processOtpPayment. A confirmed payment
 * becomes PaymentConfirmationData, which travels as URL-encoded JSON in the confirmation route;
 * API errors and other failures go to handlePaymentError. Loading is turned off on each result
 * path once the network calls return.
 */
package com.valsaro.payment.ui.landing

import android.net.Uri
import com.google.gson.Gson
import com.meldalio.tworld.twcoreinterface.data.BaseResponse
import com.meldalio.tworld.twcoreinterface.data.NetworkResult
import com.pelvimex.userprofileinterface.model.UserProfileData
import com.valsaro.paymentinterface.models.otp.OtpProcessPaymentResponse
import com.meldalio.tworld.twcoreinterface.utils.DateTimeUtils
import com.valsaro.core.model.models.payment.BankAccount
import com.valsaro.core.model.models.payment.BillingAddress
import com.valsaro.core.model.models.payment.BusinessDetails
import com.valsaro.core.model.models.payment.CreditCard
import com.valsaro.core.model.models.payment.DebitCard
import com.valsaro.core.model.models.payment.PaymentMethod
import com.valsaro.core.model.models.payment.ProductGroup
import com.valsaro.payment.navGraph.PaymentNavigationBase
import com.valsaro.paymentinterface.models.otp.OtpProcessPaymentRequest
import com.valsaro.paymentinterface.models.otp.PaymentConfirmationData
import com.valsaro.paymentinterface.util.formatDisplayDate
import com.valsaro.paymentinterface.util.parseFloatOrZero
import com.valsaro.paymentinterface.util.toCreditCardType
import app.callbacks.LogFormatter
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter

/**
 * Suspends across two network calls in sequence, so the payment call starts only after getCart
 * returns a Success. isNewCard is nullable, and null counts as false. The new-card path also needs
 * selectedPaymentMethod.isInSessionCard, so an in-session entry whose isNewCard is false or null
 * is built and sent as a stored instrument.
 */
suspend fun PaymentSharedViewModel.processPaymentFlow(
    isNewCard: Boolean?,
    selectedPaymentMethod: PaymentMethodList
) {
    // Paired with the stop below, reached at the end of both cart branches.
    updateState { copy(isLoading = true) }
    when (val cartResult = commerceRepository.getCart()) {
        is NetworkResult.Success<*> -> {
            // A body that is not a BaseResponse, or data of another type, gives a null profile
            // instead of failing. That null is still passed to setUserProfile, and later it leaves
            // msisdn and banNumber as empty strings and the confirmation email null.
            val profileData = (cartResult.response as? BaseResponse<*>)?.data as? UserProfileData
            // Set before the request is built. The request's accountNumber, and the email on the
            // new-card path, are read through paymentUseCase.authServiceProvider.getUserProfile(),
            // while msisdn comes straight from profileData.
            authServiceProvider.setUserProfile(profileData)
            // The request below is chosen by the same two-part test, so a new-card PaymentMethod
            // is always sent in the request that has no business details.
            val paymentMethod = if (isNewCard == true && selectedPaymentMethod.isInSessionCard) {
                // The expiry loses its slash, so "12/27" is sent as "1227". The card number and
                // CVV go with the request, and the card is never marked for storing here. A bank
                // added in session carries its account in the instrument and goes out as a bank.
                val newBank = selectedPaymentMethod.paymentInstrument.bankAccount
                // Only one of bankAccount and creditCard is filled: "Check" goes with the bank and
                // "Credit" with the card. The code is "NEW" here and "Stored" on the other path.
                PaymentMethod(
                    paymentType = if (newBank != null) "Check" else "Credit",
                    isFdp = false,
                    code = "NEW",
                    bankAccount = newBank?.let {
                        // Unlike the stored path, the full accountNumber is sent, accountType is
                        // the enum's name, and no billing address is attached.
                        BankAccount(
                            accountHolderName = it.accountHolderName,
                            accountHolderNames = it.accountHolderNames,
                            accountNumber = it.accountNumber,
                            accountType = it.accountType?.name,
                            nickName = it.nickName,
                            routingNumber = it.routingNumber,
                            paymentMethodStatus = "VALID",
                            typeStatus = "VALID",
                            storePaymentMethodIndicator = false
                        )
                    },
                    creditCard = if (newBank != null) null else CreditCard(
                        billingAddress = BillingAddress(
                            postalCode = selectedPaymentMethod.zipCode
                        ),
                        cardAlias = null,
                        cardHolderFirstName = selectedPaymentMethod.firstName,
                        cardHolderLastName = selectedPaymentMethod.lastName,
                        cardHolderName = selectedPaymentMethod.cardHolderName,
                        cardNumber = selectedPaymentMethod.cardNumber,
                        cvv = selectedPaymentMethod.cvv,
                        expirationMonthYear = selectedPaymentMethod.expiryDate.replace(
                            "/",
                            ""
                        ),
                        nickName = selectedPaymentMethod.nickName,
                        paymentMethodStatus = "VALID",
                        status = "VALID",
                        type = selectedPaymentMethod.cardType.toCreditCardType().name,
                        storePaymentMethodIndicator = false
                    ),
                    debitCard = null,
                    walletId = null,
                    paymentMethodCode = selectedPaymentMethod.issuerCardCategory,
                    autopayEnabledIndicator = false,
                    migrationIndicator = false,
                    defaultPaymentMethodIndicator = selectedPaymentMethod.setAsDefaultPaymentMethod,
                    verificationIndicator = false
                )
            } else {
                // These locals start empty, and each instrument block below fills only its own
                // fields, so parts the instrument lacks stay null. accountHolderName defaults to
                // an empty string rather than null, and category stays "StoredCredit" unless a
                // bank account is present.
                var accountHolderFirstName: String? = null
                var accountHolderLastName: String? = null
                var accountHolderName: String? = ""
                var accountHolderNames: List<String>? = null
                var paymentMethodStatus: String? = null
                var category = "StoredCredit"

                var bankAccount: BankAccount? = null // initialize bankAccount
                // A stored bank goes out with a null accountNumber and only its routing number.
                // accountType is fixed to "Checking", and bankAccountAlias is moved into nickName
                // while bankAccountAlias itself is sent as null.
                selectedPaymentMethod.paymentInstrument.bankAccount?.let {
                    accountHolderFirstName = it.accountHolderFirstName
                    accountHolderLastName = it.accountHolderLastName
                    accountHolderNames = it.accountHolderNames
                    accountHolderName = it.accountHolderName ?: ""
                    bankAccount = BankAccount(
                        accountHolderFirstName = accountHolderFirstName,
                        accountHolderLastName = accountHolderLastName,
                        accountHolderName = accountHolderName,
                        accountHolderNames = accountHolderNames,
                        nickName = it.bankAccountAlias,
                        accountType = "Checking",
                        bankAccountAlias = null,
                        billingAddress = BillingAddress(
                            postalCode = it.billingAddress?.zip
                        ),
                        storePaymentMethodIndicator = it.storePaymentMethodIndicator,
                        accountNumber = null,
                        routingNumber = it.routingNumber,
                        paymentMethodStatus = "VALID",
                        typeStatus = "VALID",
                        savePaymentMethodToWallet = null,
                    )
                    // Neither card block resets category, so an instrument that carries a bank
                    // account is sent as "StoredCheck" even if a card is also present. An
                    // instrument with only a debit card keeps "StoredCredit".
                    category = "StoredCheck"
                }
                var cardAlias: String? = null
                var cardHolderName: String? = null
                var cardHolderFirstName: String? = null
                var cardHolderLastName: String? = null
                var creditCard: CreditCard? = null // initialize creditCard
                // For a stored credit card, cardNumber carries the cardAlias value and no CVV is
                // sent. paymentMethodStatus comes from the instrument, while status is fixed to
                // "VALID".
                selectedPaymentMethod.paymentInstrument.creditCard?.let {
                    cardAlias = it.cardAlias
                    cardHolderName = it.cardHolderName
                    cardHolderFirstName = it.cardHolderFirstName
                    cardHolderLastName = it.cardHolderLastName
                    paymentMethodStatus = selectedPaymentMethod.paymentInstrument.paymentMethodStatus

                    creditCard = CreditCard(
                        cardAlias = cardAlias,
                        cardHolderName = cardHolderName,
                        cardHolderFirstName = cardHolderFirstName,
                        cardHolderLastName = cardHolderLastName,
                        cardNumber = cardAlias,
                        cvv = null,
                        nickName = it.nickName,
                        paymentMethodStatus = paymentMethodStatus,
                        status = "VALID",
                        expirationMonthYear = it.expirationMonthYear,
                        billingAddress = BillingAddress(
                            postalCode = it.billingAddress?.zip
                        ),
                        storePaymentMethodIndicator = it.storePaymentMethodIndicator,
                        type = it.type?.name
                    )
                }
                var debitCard: DebitCard? = null // initialize debitCard
                // cardNumber again carries cardAlias, but here status takes the instrument's
                // paymentMethodStatus, which may be null, instead of a fixed value.
                selectedPaymentMethod.paymentInstrument.debitCard?.let {
                    paymentMethodStatus = selectedPaymentMethod.paymentInstrument.paymentMethodStatus
                    cardAlias = it.cardAlias
                    cardHolderName = it.cardHolderName
                    cardHolderFirstName = it.cardHolderFirstName
                    cardHolderLastName = it.cardHolderLastName

                    debitCard = DebitCard(
                        cardAlias = cardAlias,
                        cardHolderName = cardHolderName,
                        cardHolderFirstName = cardHolderFirstName,
                        cardHolderLastName = cardHolderLastName,
                        cardNumber = cardAlias,
                        status = paymentMethodStatus,
                        expirationMonthYear = it.expirationMonthYear,
                        billingAddress = BillingAddress(
                            postalCode = it.billingAddress?.zip
                        ),
                        type = it.type?.name
                    )
                }

                // walletId, paymentMethodCode and the autopay, migration and default flags come
                // straight from the stored instrument. verificationIndicator is false on both
                // paths.
                PaymentMethod(
                    paymentType = category,
                    isFdp = false,
                    code = "Stored",
                    bankAccount = bankAccount,
                    creditCard = creditCard,
                    debitCard = debitCard,
                    walletId = selectedPaymentMethod.paymentInstrument.walletId,
                    paymentMethodCode = selectedPaymentMethod.paymentInstrument.paymentMethodCode,
                    autopayEnabledIndicator = selectedPaymentMethod.paymentInstrument.autopayEnabledIndicator,
                    migrationIndicator = selectedPaymentMethod.paymentInstrument.migrationIndicator,
                    defaultPaymentMethodIndicator = selectedPaymentMethod.paymentInstrument.defaultPaymentMethodIndicator,
                    verificationIndicator = false,
                )
            }

            // Request time and OTP time share the same timestamp
            val currentTimeMillis = System.currentTimeMillis()
            // chargeAmount is parsed from the selectedAmount string. orderNumber reads the clock a
            // second time, so it can differ from the shared creationTime by a few milliseconds.
            when (val result = paymentRepository.get().processOtpPayment(
                request = if (isNewCard == true && selectedPaymentMethod.isInSessionCard) {
                    // A new-card request carries no business details and formats its date with
                    // LocalDateTime as yyyy-MM-dd. It takes the email from the stored profile, and
                    // isSave follows savePaymentMethodToWallet, apart from the card's
                    // storePaymentMethodIndicator, which is false.
                    OtpProcessPaymentRequest(
                        accountNumber = paymentUseCase.authServiceProvider.getUserProfile()?.profile?.userProfile?.primaryBillingAccountCode,
                        bussinessDetails = null,
                        chargeAmount = state.value.selectedAmount.parseFloatOrZero(),
                        creationTime = currentTimeMillis,
                        msisdn = profileData?.profile?.userProfile?.msisdn
                            .orEmpty(),
                        orderNumber = System.currentTimeMillis().toString(),
                        dated = LocalDateTime.now().format(
                            DateTimeFormatter.ofPattern(
                                "yyyy-MM-dd"
                            )
                        ),
                        paymentMethod = paymentMethod,
                        termsAgreementIndicator = true,
                        termsAgreementTime = currentTimeMillis,
                        transactionType = "BILLPAY_MANAGEPAY",
                        terminalEntryMode = null,
                        primaryEmailAddress = paymentUseCase.authServiceProvider.getUserProfile()?.profile?.userProfile?.email,
                        quoteId = state.value.restorationQuote?.quoteId,
                        pushToBillIndicator = state.value.restorationQuote.let { if (it != null) it.pushToBillIndicator else false },
                        isSave = selectedPaymentMethod.savePaymentMethodToWallet
                    )
                } else {
                    // Stored nicknames are sent URL-encoded
                    if (paymentMethod.creditCard?.nickName != null) {
                        // Only one nickname is encoded: when the credit card has one, a bank
                        // nickname is left unchanged. The field on the built PaymentMethod is
                        // changed in place, so it is already encoded when the request is built;
                        // "Home Card" becomes "Home%20Card".
                        paymentMethod.creditCard?.let {
                            it.nickName = Uri.encode(paymentMethod.creditCard?.nickName)
                        }
                    } else if (paymentMethod.bankAccount?.nickName != null) {
                        paymentMethod.bankAccount?.let {
                            it.nickName = Uri.encode(paymentMethod.bankAccount?.nickName)
                        }
                    }
                    // A stored-instrument request carries fixed business details and no email
                    // address, and isSave is always true. dated comes from
                    // DateTimeUtils.getCurrentDate instead of LocalDateTime. On both paths,
                    // pushToBillIndicator falls back to false and quoteId is null when there is no
                    // restoration quote.
                    OtpProcessPaymentRequest(
                        accountNumber = paymentUseCase.authServiceProvider.getUserProfile()?.profile?.userProfile?.primaryBillingAccountCode,
                        bussinessDetails = BusinessDetails(
                            operationType = "POSTPAYMENT_ONE_TIME_PAYMENT",
                            orderTypes = "SALES",
                            billerCode = "SAMSON",
                            businessUnit = "TMOBILE",
                            businessSegment = "POSTPAID",
                            productGroup = ProductGroup.SOFTGOODS,
                            programCode = "U1POSTLEGACY",
                        ),
                        chargeAmount = state.value.selectedAmount.parseFloatOrZero(),
                        creationTime = currentTimeMillis,
                        msisdn = profileData?.profile?.userProfile?.msisdn
                            .orEmpty(),
                        orderNumber = System.currentTimeMillis().toString(),
                        dated = DateTimeUtils.getCurrentDate("yyyy-MM-dd"),
                        paymentMethod = paymentMethod,
                        termsAgreementIndicator = true,
                        termsAgreementTime = currentTimeMillis,
                        transactionType = "BILLPAY_MANAGEPAY",
                        terminalEntryMode = null,
                        primaryEmailAddress = null,
                        quoteId = state.value.restorationQuote?.quoteId,
                        pushToBillIndicator = state.value.restorationQuote.let { if (it != null) it.pushToBillIndicator else false },
                        isSave = true
                    )
                }
            )) {

                is NetworkResult.Success<*> -> {
                    // A success with null data neither confirms nor navigates, and loading still
                    // stops below. remainingBalance is currentDue minus chargeAmount, with a null
                    // charge counted as 0: a due of 80.0 with 50.0 charged leaves 30.0.
                    // totalAmount shows currentDue, not the selected amount.
                    // isFullRestoreAmountPaid needs a suspended account and a selected amount of at
                    // least the past-due amount.
                    (result.response as? BaseResponse<*>)?.data?.let { it as? OtpProcessPaymentResponse }?.let { data ->
                        val confirm = PaymentConfirmationData(
                            authorizationId = data.authorizationId,
                            paymentId = data.paymentId,
                            chargeAmount = data.chargeAmount,
                            isAutoPayEnrolled = state.value.autoPayEnrolled,
                            blackoutPeriod = state.value.blackoutPeriod,
                            currentDue = state.value.billInfo.currentDueAmount.toFloat(),
                            pastDue = state.value.billInfo.pastDueAmount.toFloat(),
                            billDueDate = formatDisplayDate(state.value.billInfo.billDueDate),
                            banNumber = profileData?.profile?.userProfile?.primaryBillingAccountCode.orEmpty(),
                            totalAmount = state.value.billInfo.currentDueAmount.toFloat(),
                            remainingBalance = state.value.billInfo.currentDueAmount.toFloat()
                                .minus(data.chargeAmount ?: 0f),
                            email = profileData?.profile?.userProfile?.email,
                            todayDate =
                            java.time.format.DateTimeFormatter.ofPattern("EEEE MMM dd, yyyy")
                                .format(java.time.LocalDateTime.now()),
                            lastFourDigits = state.value.selectedMethod?.lastFourDigits,
                            cardName = state.value.selectedMethod?.cardName,
                            cardType =
                            state.value.selectedMethod?.paymentInstrument?.bankAccount?.let { "Bank" }
                                ?: state.value.selectedMethod?.cardType?.toCreditCardType()?.name,
                            cardLogo = state.value.selectedMethod?.cardLogo,
                            isPaymentByBank = paymentMethod.bankAccount != null,
                            isSuspended = state.value.involuntarySuspended,
                            isFullRestoreAmountPaid = state.value.involuntarySuspended && state.value.selectedAmount.parseFloatOrZero() >= state.value.pastDueAmount.parseFloatOrZero()
                        )
                        // The confirmation travels as a query value, so the JSON is URL-encoded to
                        // keep braces, quotes and ampersands from breaking the route. cardType is
                        // "Bank" whenever the selected method holds a bank account, and otherwise
                        // the card type's name. todayDate gives the full weekday, the short month,
                        // a two-digit day and a four-digit year.
                        val paymentOrderData = Uri.encode(Gson().toJson(confirm))
                        // resetPaymentData runs only after confirm has read what it needs from
                        // state and the built PaymentMethod, and only on a confirmed payment. A
                        // success with null data, an API error or any other failure skips it.
                        paymentFlowManager.resetPaymentData()
                        // The route, the "?payment_order=" key and the encoded JSON are passed as
                        // three parts to LogFormatter.concatThree to form the navigation target.
                        navigationManager.navigate(LogFormatter.concatThree(
                            PaymentNavigationBase.confirmationScreenCommand.route,
                            "?payment_order=", paymentOrderData
                        ))
                    }
                }

                is NetworkResult.ApiError -> {
                    // An API error passes its own error object to handlePaymentError.
                    handlePaymentError(result.error)
                }

                else -> {
                    // Results other than Success and ApiError carry no error object here, so the
                    // handler gets null.
                    handlePaymentError(null)
                }
            }
            // Reached after each payment outcome, including a success whose data is missing, so
            // loading stops once processOtpPayment returns.
            updateState { copy(isLoading = false) }
        }

        else -> {
            // When getCart does not succeed, no payment is attempted and no error handler runs;
            // only loading is turned off.
            updateState { copy(isLoading = false) }
        }
    }
}
