package com.valsaro.tuesdays.services.net;

import android.content.Context;

import com.valsaro.tuesdays.components.connection.ConnectivityReceiver_;
import com.valsaro.tuesdays.logging.KLogger_;
import com.valsaro.tuesdays.services.AppService_;
import com.valsaro.tuesdays.services.PrizeEngine_;
import com.valsaro.tuesdays.services.accounts.AccountService_;
import com.valsaro.tuesdays.services.accounts.TokenValidation_;
import com.valsaro.tuesdays.services.accounts.UserProvider_;
import com.valsaro.tuesdays.services.caches.Preferences_;
import com.valsaro.tuesdays.services.cms.CmsService_;
import com.valsaro.tuesdays.services.net.providers.AssignOffersProvider_;
import com.valsaro.tuesdays.services.net.providers.GamePrizeExecutor_;
import com.valsaro.tuesdays.services.net.providers.OfferUpdater_;
import com.valsaro.tuesdays.services.net.providers.PrizeUpdater_;
import com.valsaro.tuesdays.services.net.providers.RewardsProvider_;
import com.valsaro.tuesdays.services.net.providers.UserUpdater_;
import com.valsaro.tuesdays.services.net.providers.UtilsVerifyProvider_;
import com.valsaro.tuesdays.services.net.providers.WalletProvider_;
import com.valsaro.tuesdays.services.tracking.TrackingSystem_;

public final class PrizeService_ extends PrizeService {
    private static PrizeService_ instance_;

    private PrizeService_() {
    }

    public static PrizeService_ getInstance_(Context context) {
        if (instance_ == null) {
            instance_ = new PrizeService_();
            instance_.init_(context.getApplicationContext());
        }
        return instance_;
    }

    private void init_(Context context) {
        logger = KLogger_.getInstance_(context);
        rewardsProvider = RewardsProvider_.getInstance_(context);
        offerUpdater = OfferUpdater_.getInstance_(context);
        walletProvider = WalletProvider_.getInstance_(context);
        errorHandler = ErrorHandler_.getInstance_(context);
        prizeUpdater = PrizeUpdater_.getInstance_(context);
        assignOffersProvider = AssignOffersProvider_.getInstance_(context);
        userUpdater = UserUpdater_.getInstance_(context);
        gamePrizeExecutor = GamePrizeExecutor_.getInstance_(context);
        serviceErrorBuilder = ServiceErrorBuilder_.getInstance_(context);
        preferences = Preferences_.getInstance_(context);
        prizeEngine = PrizeEngine_.getInstance_(context);
        trackingSystem = TrackingSystem_.getInstance_(context);
        appService = AppService_.getInstance_(context);
        tokenValidation = TokenValidation_.getInstance_(context);
        promotionService = PromotionService_.getInstance_(context);
        accountService = AccountService_.getInstance_(context);
        userProvider = UserProvider_.getInstance_(context);
        cmsService = CmsService_.getInstance_(context);
        connectivityReceiver = ConnectivityReceiver_.getInstance_(context);
        utilsVerifyProvider = UtilsVerifyProvider_.getInstance_(context);
        afterInject();
    }
}
