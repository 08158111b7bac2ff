/*
 * Lazily builds one WalletProvider_ for the whole process and fills the collaborator fields that
 * WalletProvider declares. getInstance_ creates the instance on its first call and returns that
 * same object on every later call. init_ takes each dependency from that dependency's own
 * getInstance_ and then calls afterInject. While the instance is built, the view-change notifier
 * is set to null, and the previous one is put back afterwards.
 */
package com.valsaro.tuesdays.services.net.providers;

import android.content.Context;

import com.valsaro.tuesdays.components.connection.ConnectivityReceiver_;
import com.valsaro.tuesdays.logging.KLogger_;
import com.valsaro.tuesdays.services.PrizeEngine_;
import com.valsaro.tuesdays.services.accounts.AccountService_;
import com.valsaro.tuesdays.services.accounts.UserProvider_;
import com.valsaro.tuesdays.services.net.ErrorHandler_;
import com.valsaro.tuesdays.services.net.PromotionService_;
import com.valsaro.tuesdays.services.net.ServiceErrorBuilder_;
import com.valsaro.tuesdays.services.net.helpers.DateHelper_;

import org.androidannotations.api.view.OnViewChangedNotifier;

public final class WalletProvider_ extends WalletProvider {
  private static WalletProvider_ instance_;
  private Context context_;

  private WalletProvider_(Context context) {
    context_ = context;
  }

  public static WalletProvider_ getInstance_(Context context) {
    if (instance_ == null) {
      OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(null);

      // The application context is stored rather than the caller's context, so the singleton keeps
      // the same context whichever caller creates it.
      instance_ = new WalletProvider_(context.getApplicationContext());
      instance_.init_();

      OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }
    return instance_;
  }

  private void init_() {
    errorHandler = ErrorHandler_.getInstance_(context_  );
    userProvider = UserProvider_.getInstance_(context_  );
    prizeEngine = PrizeEngine_.getInstance_(context_  );
    logger = KLogger_.getInstance_(context_  );
    serviceErrorBuilder = ServiceErrorBuilder_.getInstance_(context_  );
    connectivityReceiver = ConnectivityReceiver_.getInstance_(context_  );
    accountService = AccountService_.getInstance_(context_  );
    dateHelper = DateHelper_.getInstance_(context_  );
    promotionService = PromotionService_.getInstance_(context_  );
    // afterInject runs only after all nine fields above are assigned, so whatever it reads from
    // them is already set.
    afterInject();
  }

}
