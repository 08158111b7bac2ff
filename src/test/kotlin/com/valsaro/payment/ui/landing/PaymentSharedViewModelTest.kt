package com.valsaro.payment.ui.landing

import android.os.Looper
import com.meldalio.tworld.twcore.network.CacheManager
import com.meldalio.tworld.twcore.network.di.CoreNetworkModule
import com.meldalio.tworld.twcoreinterface.data.IEnvironment
import com.pelvimex.authenticator.AuthServiceProvider
import com.valsaro.core.featureflags.domain.model.Feature
import com.valsaro.core.featureflags.domain.model.FeatureFlag
import com.valsaro.core.featureflags.domain.model.FeatureStatus
import com.valsaro.core.featureflags.domain.usecase.GetAllFeaturesUseCase
import com.meldalio.tworld.twcoreinterface.data.NetworkResult
import com.valsaro.core.model.util.CoreUtility
import com.valsaro.feature.commerceinterface.repository.ICommerceRepository
import com.valsaro.payment.data.PaymentApiClient
import com.valsaro.payment.data.PaymentRepository
import com.valsaro.payment.di.PaymentModule
import com.valsaro.payment.ui.addabank.AddABankEvent
import com.valsaro.payment.ui.addabank.AddABankViewModel
import com.valsaro.payment.ui.addabank.ValidateBankUseCase
import com.valsaro.payment.ui.addacard.AddACardEvent
import com.valsaro.payment.ui.addacard.AddACardViewModel
import com.valsaro.payment.ui.addacard.UpdateStoredPaymentUseCase
import com.valsaro.payment.ui.addacard.ValidateCardUseCase
import com.valsaro.payment.ui.addacard.onEvent
import com.valsaro.paymentinterface.models.UpdatePaymentMethodRequest
import com.valsaro.paymentinterface.models.otp.OtpProcessPaymentRequest
import com.valsaro.paymentinterface.util.AmountSelectionType
import com.valsaro.paymentinterface.util.DecimalFormatter
import io.mockk.coEvery
import io.mockk.coVerify
import io.mockk.every
import io.mockk.mockk
import io.mockk.slot
import io.mockk.spyk
import java.io.IOException
import java.text.DecimalFormatSymbols
import java.util.Locale
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.runBlocking
import okhttp3.Cache
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory
import standin.BackEndServer

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class PaymentSharedViewModelTest {

    private val server = BackEndServer().start(0)

    @After
    fun tearDown() = server.close()

    private val flowManager = PaymentModule.providesPaymentFlowManager()

    private val repository = spyk(
        PaymentRepository(
            PaymentApiClient(
                CoreNetworkModule().providesRetrofitBuilder(ScalarsConverterFactory.create(), GsonConverterFactory.create()),
                OkHttpClient(), mockk<IEnvironment> { every { getBaseUrl() } returns server.baseUrl() }, arrayOf(),
                CacheManager(Cache(RuntimeEnvironment.getApplication().cacheDir, 1_000_000))
            )
        )
    )

    private fun waitFor(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    private fun loadedViewModel(): PaymentSharedViewModel {
        val auth = mockk<AuthServiceProvider>(relaxed = true) { every { getAuthLevel() } returns "LOA1" }
        val features = mockk<GetAllFeaturesUseCase> {
            every { this@mockk() } returns flowOf(listOf(Feature("payment", listOf(FeatureFlag("otp_suspended", FeatureStatus.ON, null, null)))))
        }
        val viewModel = PaymentSharedViewModel(
            mockk(relaxed = true), mockk(relaxed = true), { repository },
            mockk<ICommerceRepository> { coEvery { getCart() } returns NetworkResult.Success(Unit) }, mockk(relaxed = true),
            flowManager, mockk(relaxed = true), auth, mockk(relaxed = true),
            mockk(relaxed = true), PaymentUseCase(auth),
            DecimalFormatter(DecimalFormatSymbols(Locale.US)), features
        )
        waitFor { viewModel.state.value.walletCallSuccess }
        return viewModel
    }

    @Test
    fun theBillIsPreselectedAndTheStoredMethodsFollowTheWalletsEligibility() {
        val state = loadedViewModel().state.value
        assertEquals("84.50", state.currentDueAmount)
        assertEquals(AmountSelectionType.TOTALAMOUNT, state.amountSelectedIndex)
        assertEquals(listOf(true, true), state.paymentMethodList.map { (it as PaymentMethodList).isCardEnabled })
        assertEquals("W-1", state.selectedMethod?.paymentInstrument?.walletId)
        assertFalse(state.isPayBillErrorAlert)
    }

    @Test
    fun aBillThatFailsToLoadShowsTheTryAgainAlert() {
        coEvery { repository.fetchPaymentConfig() } returns NetworkResult.NetworkError(IOException("offline"))

        assertTrue(loadedViewModel().state.value.isPayBillErrorAlert)
    }

    @Test
    fun aBankAddedInTheFlowComesFirstAndIsSelectedBackOnTheLanding() {
        val viewModel = loadedViewModel()
        flowManager.updateFormInfo(flowManager.formInfo.copy(isNewCard = true, lastFourDigits = "6789", accountNumber = "123456789"))

        viewModel.fetchStoredPayments()
        shadowOf(Looper.getMainLooper()).idle()

        val state = viewModel.state.value
        assertEquals("Bank", state.selectedMethod?.cardName)
        assertEquals(state.selectedMethod, state.paymentMethodList.first())
        assertEquals(3, state.paymentMethodList.size)
    }

    @Test
    fun aBankAddedInTheFlowIsPaidAsABankAccount() {
        val viewModel = loadedViewModel()
        val addABank = AddABankViewModel(mockk(relaxed = true), mockk(relaxed = true), mockk(relaxed = true), repository, flowManager, ValidateBankUseCase(repository, flowManager))
        listOf(
            AddABankEvent.OnFirstNameChanged("Ada"), AddABankEvent.OnLastNameChanged("Lovelace"),
            AddABankEvent.OnRoutingNumberChanged("011000015"), AddABankEvent.OnAccountNumberChanged("123456789"), AddABankEvent.OnContinueClicked
        ).forEach(addABank::onEvent)
        waitFor { flowManager.formInfo.isNewCard }
        viewModel.fetchStoredPayments()
        shadowOf(Looper.getMainLooper()).idle()

        runBlocking { viewModel.processPaymentFlow(viewModel.state.value.selectedMethod?.isNewCard, viewModel.state.value.selectedMethod!!) }

        val request = slot<OtpProcessPaymentRequest>()
        coVerify { repository.processOtpPayment(capture(request)) }
        assertEquals("011000015", request.captured.paymentMethod.bankAccount?.routingNumber)
        assertNull(request.captured.paymentMethod.creditCard)
    }

    @Test
    fun aCardAddedInTheFlowIsPaidWithItsEncryptedNumber() {
        val viewModel = loadedViewModel()
        val addACard = AddACardViewModel(
            mockk(relaxed = true), mockk(relaxed = true), flowManager, repository, ValidateCardUseCase(repository, flowManager),
            UpdateStoredPaymentUseCase(repository, flowManager), mockk(relaxed = true),
            CoreUtility(RuntimeEnvironment.getApplication())
        )
        listOf(
            AddACardEvent.OnFirstNameChanged("Ada"), AddACardEvent.OnLastNameChanged("Lovelace"),
            AddACardEvent.OnCardNumberChanged("4111111111111111"), AddACardEvent.OnExpirationDateChanged("1230"),
            AddACardEvent.OnCVVChanged("123"), AddACardEvent.OnZipcodeChanged("98006"), AddACardEvent.OnContinueClicked
        ).forEach { addACard.onEvent(it) }
        waitFor { flowManager.formInfo.isNewCard && flowManager.formInfo.issuerCardCategory.isNotEmpty() }
        viewModel.fetchStoredPayments()
        shadowOf(Looper.getMainLooper()).idle()

        runBlocking { viewModel.processPaymentFlow(viewModel.state.value.selectedMethod?.isNewCard, viewModel.state.value.selectedMethod!!) }

        val request = slot<OtpProcessPaymentRequest>()
        coVerify { repository.processOtpPayment(capture(request)) }
        val card = request.captured.paymentMethod.creditCard!!
        assertTrue(card.cardNumber!!.length > 100)
        assertEquals("1230", card.expirationMonthYear)
        assertEquals("VISA", card.type)
        assertEquals("98006", card.billingAddress?.postalCode)
    }

    @Test
    fun editingAStoredCardSavesItsNewNicknameAndTheCvvTypedToTheWallet() {
        val viewModel = loadedViewModel()
        viewModel.startAddCardFlow(viewModel.state.value.paymentMethodList.filterIsInstance<PaymentMethodList>().first { it.paymentInstrument.creditCard != null }, true)
        val editACard = AddACardViewModel(
            mockk(relaxed = true), mockk(relaxed = true), flowManager, repository, ValidateCardUseCase(repository, flowManager),
            UpdateStoredPaymentUseCase(repository, flowManager), mockk(relaxed = true),
            CoreUtility(RuntimeEnvironment.getApplication())
        )
        assertTrue(editACard.uiState.value.isEditCard)
        listOf(
            AddACardEvent.OnFirstNameChanged("Sam"), AddACardEvent.OnLastNameChanged("Tester"), AddACardEvent.OnCVVChanged("123"),
            AddACardEvent.OnZipcodeChanged("98006"), AddACardEvent.OnNickNameChanged("Travel"), AddACardEvent.OnContinueClicked
        ).forEach { editACard.onEvent(it) }
        waitFor { flowManager.formInfo.isEditDeleteSuccess }

        val wallet = runBlocking { repository.fetchStoredPayments() } as NetworkResult.Success
        assertEquals("Travel", wallet.response.data!!.paymentInstrumentList.first { it.walletId == "W-1" }.creditCard?.nickName)
        val update = slot<UpdatePaymentMethodRequest>()
        coVerify { repository.updatePaymentMethod(capture(update)) }
        // The CVV goes encrypted, as the capture config asks.
        assertTrue(update.captured.paymentInstrumentList!!.single().creditCard!!.cvv!!.length > 100)
    }
}
