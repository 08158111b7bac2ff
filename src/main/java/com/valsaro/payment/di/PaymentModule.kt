package com.valsaro.payment.di

import android.content.Context
import com.valsaro.payment.data.FingerPrintRepository
import com.valsaro.payment.data.PaymentApiClient
import com.valsaro.payment.data.PaymentRepository
import com.valsaro.payment.ui.addabank.ValidateBankUseCase
import com.valsaro.payment.ui.addacard.GeocoderUseCase
import com.valsaro.payment.ui.addacard.UpdateStoredPaymentUseCase
import com.valsaro.payment.ui.addacard.ValidateCardUseCase
import com.valsaro.payment.ui.addacard.VerifyAddressUseCase
import com.valsaro.paymentinterface.models.BankAccount
import com.valsaro.paymentinterface.models.PaymentCaptureConfig
import com.valsaro.paymentinterface.models.PaymentFeatureFlags
import com.valsaro.paymentinterface.models.PaymentFormInfo
import com.valsaro.paymentinterface.models.PaymentInstrument
import com.valsaro.paymentinterface.repository.IFingerPrintRepository
import com.valsaro.paymentinterface.repository.IPaymentRepository
import com.valsaro.paymentinterface.util.DecimalFormatter
import com.valsaro.paymentinterface.util.PaymentFlowManager
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import java.text.DecimalFormatSymbols
import java.util.Locale
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
object PaymentModule {

    @Provides
    fun provideDecimalFormatSymbols(): DecimalFormatSymbols = DecimalFormatSymbols.getInstance(Locale.US)

    @Provides
    fun provideDecimalFormatter(decimalFormatSymbols: DecimalFormatSymbols): DecimalFormatter =
        DecimalFormatter(decimalFormatSymbols)

    @Provides
    fun providesPaymentCaptureConfig(): PaymentCaptureConfig = PaymentCaptureConfig()

    @Provides
    fun providesPaymentFeatureFlag(): PaymentFeatureFlags = PaymentFeatureFlags()

    @Provides
    fun providesPaymentFormInfo(): PaymentFormInfo = PaymentFormInfo()

    @Provides
    @Singleton
    fun providesPaymentFlowManager(): PaymentFlowManager = PaymentFlowManager(
        PaymentCaptureConfig(), providesPaymentFormInfo(), PaymentInstrument(), BankAccount(), PaymentFeatureFlags()
    )

    @Provides
    @Singleton
    fun providesPaymentRepository(apiClient: PaymentApiClient): IPaymentRepository = PaymentRepository(apiClient)

    @Provides
    fun providesFingerPrintRepository(@ApplicationContext context: Context): IFingerPrintRepository =
        FingerPrintRepository(context)

    @Provides
    fun providesGeocoderUseCase(paymentRepository: IPaymentRepository): GeocoderUseCase =
        GeocoderUseCase(paymentRepository)

    @Provides
    fun providesVerifyAddressUseCase(paymentRepository: IPaymentRepository): VerifyAddressUseCase =
        VerifyAddressUseCase(paymentRepository)

    @Provides
    fun providesValidateCardUseCase(paymentRepository: IPaymentRepository, paymentFlowManager: PaymentFlowManager): ValidateCardUseCase =
        ValidateCardUseCase(paymentRepository, paymentFlowManager)

    @Provides
    fun providesUpdateStoredPaymentUseCase(paymentRepository: IPaymentRepository, paymentFlowManager: PaymentFlowManager): UpdateStoredPaymentUseCase =
        UpdateStoredPaymentUseCase(paymentRepository, paymentFlowManager)

    @Provides
    fun providesValidateBankUseCase(paymentRepository: IPaymentRepository, paymentFlowManager: PaymentFlowManager): ValidateBankUseCase =
        ValidateBankUseCase(paymentRepository, paymentFlowManager)
}
