/*
 * Builds one AccessTokenRefresher_ for the process, bound to the application context. On the first
 * getInstance_ call it assigns the four inherited collaborator fields and then calls afterInject,
 * which creates the scheduler. Later calls return the stored instance without running init_ again.
 */
package com.valsaro.tuesdays.services.net.workers;

import android.content.Context;

import com.valsaro.tuesdays.components.KyobiApp_;
import com.valsaro.tuesdays.components.connection.ConnectivityReceiver_;
import com.valsaro.tuesdays.services.accounts.AccountService_;
import com.valsaro.tuesdays.services.accounts.UserProvider_;

import org.androidannotations.api.view.OnViewChangedNotifier;

public final class AccessTokenRefresher_ extends AccessTokenRefresher {
  private static AccessTokenRefresher_ instance_;
  private Context context_;

  private AccessTokenRefresher_(Context context) {
    context_ = context;
  }

  public static AccessTokenRefresher_ getInstance_(Context context) {
    if (instance_ == null) {
      OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(null);

      instance_ = new AccessTokenRefresher_(context.getApplicationContext());
      instance_.init_();

      OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }
    return instance_;
  }

  private void init_() {
    // KyobiApp_ is fetched through a static getInstance() that takes no context, unlike the three
    // services below.
    kyobiApp = KyobiApp_.getInstance();
    connectivityReceiver = ConnectivityReceiver_.getInstance_(context_  );
    accountService = AccountService_.getInstance_(context_  );
    userProvider = UserProvider_.getInstance_(context_  );
    // afterInject is called last, so the scheduler exists before any caller gets the instance back
    // and can call start.
    afterInject();
  }

}
