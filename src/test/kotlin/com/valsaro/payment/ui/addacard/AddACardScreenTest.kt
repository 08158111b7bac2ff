package com.valsaro.payment.ui.addacard

import android.app.Application
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.meldalio.tworld.application.ScreenActivityRule
import com.meldalio.tworld.application.composeRoot
import com.meldalio.tworld.application.nodes
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.appearance.theme.TWThemeImpl
import com.meldalio.tworld.reusables.utils.packageName
import com.meldalio.tworld.twcore.locale.LanguageService
import com.meldalio.tworld.twcore.network.CacheManager
import com.meldalio.tworld.twcore.network.di.CoreNetworkModule
import com.meldalio.tworld.twcoreinterface.data.IEnvironment
import com.meldalio.tworld.twcoreinterface.data.NetworkResult
import com.valsaro.core.model.util.CoreUtility
import com.valsaro.core.navigation.NavigationManager
import com.valsaro.feature.cobrowseinterface.LocalQuarara
import com.valsaro.feature.cobrowseinterface.Quarara
import com.valsaro.payment.R
import com.valsaro.payment.data.PaymentApiClient
import com.valsaro.payment.data.PaymentRepository
import com.valsaro.payment.di.PaymentModule
import com.valsaro.paymentinterface.models.Address
import com.valsaro.paymentinterface.models.PaymentFlow
import com.valsaro.paymentinterface.models.ValidatePaymentMethodRequest
import com.valsaro.paymentinterface.util.CardType
import io.mockk.coEvery
import io.mockk.every
import io.mockk.mockk
import io.mockk.coVerify
import io.mockk.slot
import io.mockk.spyk
import io.mockk.verify
import okhttp3.Cache
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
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
@Config(application = Application::class, qualifiers = "w400dp-h2000dp")
class AddACardScreenTest {

    @get:Rule
    val screen = ScreenActivityRule()

    private val server = BackEndServer().start(0)

    @After
    fun tearDown() = server.close()

    private val navigation = mockk<NavigationManager>(relaxed = true)
    private val flowManager = PaymentModule.providesPaymentFlowManager()

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun ComponentActivity.texts() = nodes(window.decorView.composeRoot()!!.semanticsOwner.unmergedRootSemanticsNode)
        .mapNotNull { node -> node.config.getOrNull(SemanticsProperties.Text)?.joinToString { it.text }?.let { it to node } }

    private fun ComponentActivity.click(text: String) {
        val node = texts().first { it.first == text }.second
        generateSequence(node) { it.parent }.first { SemanticsActions.OnClick in it.config }
            .config[SemanticsActions.OnClick].action!!.invoke()
        idle()
    }

    private val repository = spyk(
        PaymentRepository(
            PaymentApiClient(
                CoreNetworkModule().providesRetrofitBuilder(ScalarsConverterFactory.create(), GsonConverterFactory.create()),
                OkHttpClient(), mockk<IEnvironment> { every { getBaseUrl() } returns server.baseUrl() }, arrayOf(),
                CacheManager(Cache(RuntimeEnvironment.getApplication().cacheDir, 1_000_000))
            )
        )
    )

    private fun viewModel() = AddACardViewModel(
        navigation,
        mockk<LanguageService>(relaxed = true) { every { getTranslationWithArgs(any(), *anyVararg()) } answers { "text-${firstArg<Int>()}" } },
        flowManager, repository, ValidateCardUseCase(repository, flowManager), UpdateStoredPaymentUseCase(repository, flowManager), mockk(relaxed = true),
        CoreUtility(RuntimeEnvironment.getApplication())
    )

    // Fills the form the default flow shows (first and last name, card, expiry, CVV, ZIP) and taps Continue.
    private fun addACard(cardNumber: String): Pair<ComponentActivity, AddACardViewModel> {
        val viewModel = viewModel()
        val activity = screen.start()
        packageName = activity.packageName
        activity.setContent {
            CompositionLocalProvider(LocalTWTheme provides TWThemeImpl(), LocalQuarara provides Quarara(false, mockk(relaxed = true))) {
                AddACardScreen(viewModel)
            }
        }
        idle()
        listOf(
            AddACardEvent.OnFirstNameChanged("Ada"), AddACardEvent.OnLastNameChanged("Lovelace"),
            AddACardEvent.OnCardNumberChanged(cardNumber), AddACardEvent.OnExpirationDateChanged("1230"),
            AddACardEvent.OnCVVChanged("123"), AddACardEvent.OnZipcodeChanged("98006"),
        ).forEach { viewModel.onEvent(it) }
        idle()
        activity.click("text-${R.string.add_a_bank_continue}")
        val deadline = System.currentTimeMillis() + 10_000
        while ((viewModel.uiState.value.isLoading || !flowManager.formInfo.isNewCard && viewModel.uiState.value.errorLabel.isEmpty()) &&
            System.currentTimeMillis() < deadline) {
            idle()
            Thread.sleep(20)
        }
        idle()
        return activity to viewModel
    }

    @Test
    fun aValidatedCardBecomesTheNewPaymentMethodAndTheScreenCloses() {
        addACard("4111111111111111")

        assertTrue(flowManager.formInfo.isNewCard)
        assertEquals("1111", flowManager.formInfo.lastFourDigits)
        assertEquals(CardType.VISA, flowManager.formInfo.cardType)
        assertEquals("12/30", flowManager.formInfo.expiryDate)
        assertEquals("CREDIT", flowManager.formInfo.issuerCardCategory)
        // The landing pays with the number as the back end took it, encrypted.
        assertEquals(flowManager.formInfo.encryptedCardNumber, flowManager.formInfo.cardNumber)
        assertNotEquals("4111111111111111", flowManager.formInfo.cardNumber)
        verify { navigation.navigateBack() }
    }

    @Test
    fun anAddALineCardIsValidatedWithTheBillingAddressTheReviewOrderPrefilled() {
        flowManager.updateCaptureConfig(flowManager.captureConfig.copy(paymentSDKMode = PaymentFlow.AAL, shouldShowSaveToMyWallet = false))
        flowManager.updateFormInfo(
            flowManager.formInfo.copy(firstName = "Ada", lastName = "Lovelace", address = "1 Main St", apartment = "Apt 2", city = "Bellevue", state = "WA", zipCode = "98006")
        )
        val viewModel = viewModel()
        listOf(
            AddACardEvent.OnCardNumberChanged("4111111111111111"), AddACardEvent.OnExpirationDateChanged("1230"),
            AddACardEvent.OnCVVChanged("123"), AddACardEvent.OnContinueClicked,
        ).forEach { viewModel.onEvent(it) }

        val deadline = System.currentTimeMillis() + 10_000
        while (!viewModel.uiState.value.paymentAdded && System.currentTimeMillis() < deadline) {
            idle()
            Thread.sleep(20)
        }
        val request = slot<ValidatePaymentMethodRequest>()
        coVerify { repository.validatePaymentMethod(capture(request)) }
        val card = request.captured.paymentInstrumentList!!.single().creditCard!!
        assertEquals(Address(line1 = "1 Main St", line2 = "Apt 2", city = "Bellevue", state = "WA", zip = "98006"), card.billingAddress)
        assertEquals("Ada Lovelace", card.cardHolderName)
        assertEquals("411111", request.captured.bin)
    }

    @Test
    fun aCardTheBackEndRefusesShowsTheErrorBannerAndStays() {
        val (activity, viewModel) = addACard("4111111111111112")

        assertEquals("text-${R.string.add_a_card_not_validated}", viewModel.uiState.value.errorLabel)
        assertTrue(activity.texts().any { it.first.trim() == "text-${R.string.add_a_card_not_validated}" })
        assertFalse(viewModel.uiState.value.isLoading)
        verify(exactly = 0) { navigation.navigateBack() }
    }

    @Test
    fun theAddALineAddressFormOffersTheStates() {
        flowManager.updateCaptureConfig(flowManager.captureConfig.copy(paymentSDKMode = PaymentFlow.AAL))

        val state = viewModel().uiState.value

        assertEquals("AL", state.stateCodes.first())
        assertEquals("Alabama", state.stateNames.first())
    }

    @Test
    fun aFailedKeyFetchWhenEditingACardOfThisSessionShowsTheErrorAndStays() {
        flowManager.updateCaptureConfig(flowManager.captureConfig.copy(paymentSDKMode = PaymentFlow.EditInSessionCard))
        flowManager.updateFormInfo(flowManager.formInfo.copy(lastFourDigits = "1111", expiryDate = "12/30", zipCode = "98006", firstName = "Ada", lastName = "Lovelace"))
        coEvery { repository.fetchAccountBalance() } returns NetworkResult.NetworkError(java.io.IOException("offline"))
        val viewModel = viewModel()
        listOf(AddACardEvent.OnCVVChanged("123"), AddACardEvent.OnContinueClicked).forEach { viewModel.onEvent(it) }

        val deadline = System.currentTimeMillis() + 10_000
        while (viewModel.uiState.value.errorLabel.isEmpty() && System.currentTimeMillis() < deadline) {
            idle()
            Thread.sleep(20)
        }
        assertEquals("text-${R.string.add_a_card_not_validated}", viewModel.uiState.value.errorLabel)
        verify(exactly = 0) { navigation.navigateBack() }
    }
}
