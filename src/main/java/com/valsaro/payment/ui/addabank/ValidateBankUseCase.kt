/*
 * Builds and sends a bank-account validation request. It first takes a public key from the
 * repository's fetchAccountBalance result, then passes that key and the stripped account number to
 * encryptCardNumber, and wraps the result in a single checking-account PaymentInstrument. Before
 * the network call, it writes the same holder name, encrypted number, bin and instrument into
 * PaymentFlowManager's form info. It returns null when the key call is not a Success or carries no
 * key; otherwise it returns the repository's validation result unchanged.
 */
package com.valsaro.payment.ui.addabank

import com.meldalio.tworld.reusables.utils.LoggerUtils
import com.meldalio.tworld.twcoreinterface.data.BaseResponse
import com.meldalio.tworld.twcoreinterface.data.NetworkResult
import com.valsaro.paymentinterface.models.BankAccount
import com.valsaro.paymentinterface.models.PaymentInstrument
import com.valsaro.paymentinterface.models.PublicKeyData
import com.valsaro.paymentinterface.models.ValidatePaymentMethodRequest
import com.valsaro.paymentinterface.models.ValidatePaymentMethodResponse
import com.valsaro.paymentinterface.repository.IPaymentRepository
import com.valsaro.paymentinterface.util.PaymentFlowManager
import com.valsaro.paymentinterface.util.encryptCardNumber
import com.valsaro.paymentinterface.util.stripWhitespaceAndDashes
import javax.inject.Singleton

@Singleton
class ValidateBankUseCase(
    private val paymentRepository: IPaymentRepository,
    private val paymentFlowManager: PaymentFlowManager
) {
    /**
     * Returns null in two cases: the first call is not NetworkResult.Success, or its data has no
     * publicKey. A non-Success result from the first call is not handed back to the caller.
     */
    suspend fun invoke(addABankState: AddABankState) : NetworkResult<BaseResponse<ValidatePaymentMethodResponse?>>? {
        val publicKeyResultResponse = paymentRepository.fetchAccountBalance()

        var publicKeyResult : NetworkResult.Success<BaseResponse<PublicKeyData>>? = null

        if(publicKeyResultResponse is NetworkResult.Success){
            publicKeyResult = publicKeyResultResponse
        }

        publicKeyResult?.let {
            // The elvis return exits invoke itself with null, not just the let block.
            val encryptedCardNumber=encryptCardNumber(it.response.data?.publicKey ?: return null, addABankState.accountNumber.stripWhitespaceAndDashes().toString())

            // An empty encryption result is only logged; the request is still built and sent with
            // it.
            if (encryptedCardNumber.isEmpty()) {
                LoggerUtils.logAuth("validateCardMethod","Encrypted card number is empty")
            }

            // When shouldShowNameOnBank is false, the name is first and last name joined by one
            // space, so "Ana" and "Ruiz" give "Ana Ruiz".
            val cardHolderName = if(addABankState.shouldShowNameOnBank) addABankState.nameOnBank else "${addABankState.firstName} ${addABankState.lastName}"
            // In the edit flow the stored bin is reused. Otherwise the bin is the first six
            // characters of the raw accountNumber (indices 0 through 5 inclusive), so that branch
            // needs at least six characters.
            val bin = if(paymentFlowManager.isEditInSessionCard())
                addABankState.bin
            else
                addABankState.accountNumber.substring(0..5)

            val validatePaymentMethodRequest = ValidatePaymentMethodRequest(
                bin = bin,
                paymentInstrumentList = arrayOf(
                    PaymentInstrument(
                        bankAccount = BankAccount(
                            accountHolderNames = listOf(cardHolderName),
                            accountHolderName = cardHolderName,
                            routingNumber = addABankState.routingNumber,
                            accountType = BankAccount.AccountType.Checking,
                            accountNumber = encryptedCardNumber,
                            nickName = addABankState.nickName
                        )
                    )
                )
            )

            with(paymentFlowManager) {
                updateFormInfo(
                    formInfo.copy(
                        cardHolderName = cardHolderName,
                        cardNumber = encryptedCardNumber,
                        setAsDefaultPaymentMethod = addABankState.setAsDefaultPaymentMethod,
                        savePaymentMethodToWallet = addABankState.savePaymentMethodToWallet,
                        nickName = addABankState.nickName,
                        firstName = addABankState.firstName,
                        lastName = addABankState.lastName,
                        bin = bin,
                        paymentInstrument = validatePaymentMethodRequest.paymentInstrumentList?.first()
                    )
                )
            }

            val paymentMethodResponse = paymentRepository.validatePaymentMethod(validatePaymentMethodRequest)

            return paymentMethodResponse

        }

        return null
    }
}
