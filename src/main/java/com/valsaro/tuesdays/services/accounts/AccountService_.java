package com.valsaro.tuesdays.services.accounts;

import android.content.Context;

import com.valsaro.tuesdays.components.Resources_;
import com.valsaro.tuesdays.components.connection.ConnectivityReceiver_;
import com.valsaro.tuesdays.logging.KLogger_;
import com.valsaro.tuesdays.services.PrizeEngine_;
import com.valsaro.tuesdays.services.caches.DataCache_;
import com.valsaro.tuesdays.services.net.ErrorHandler_;
import com.valsaro.tuesdays.services.net.PromotionService_;
import com.valsaro.tuesdays.services.net.ServiceErrorBuilder_;
import com.valsaro.tuesdays.services.net.providers.AssignOffersProvider_;
import com.valsaro.tuesdays.services.net.providers.WalletProvider_;
import com.valsaro.tuesdays.services.tracking.TrackingSystem_;

public final class AccountService_ extends AccountService {
    private static AccountService_ instance_;

    private AccountService_() {
    }

    public static AccountService_ getInstance_(Context context) {
        if (instance_ == null) {
            instance_ = new AccountService_();
            instance_.init_(context.getApplicationContext());
        }
        return instance_;
    }

    private void init_(Context context) {
        userProvider = UserProvider_.getInstance_(context);
        errorHandler = ErrorHandler_.getInstance_(context);
        prizeEngine = PrizeEngine_.getInstance_(context);
        assignOffersProvider = AssignOffersProvider_.getInstance_(context);
        serviceErrorBuilder = ServiceErrorBuilder_.getInstance_(context);
        phoneNumberValidation = PhoneNumberValidation_.getInstance_(context);
        ageValidation = AgeValidation_.getInstance_(context);
        dataCache = DataCache_.getInstance_(context);
        connectivityReceiver = ConnectivityReceiver_.getInstance_(context);
        trackingSystem = TrackingSystem_.getInstance_(context);
        logger = KLogger_.getInstance_(context);
        promotionService = PromotionService_.getInstance_(context);
        walletProvider = WalletProvider_.getInstance_(context);
        resources = Resources_.getInstance_(context);
        afterInject();
    }
}
