/*
 * Provides the single application-wide DataDispatcher, built on first request and wired with the
 * instances of its services and workers. getInstance_ creates the object from the application
 * context and fills the protected fields in init_ before returning it. init_ does not call the
 * parent's init, so the token refresher and day switcher start only when a caller invokes init.
 */
package com.valsaro.tuesdays.services.net.dispatchers;

import android.content.Context;

import com.valsaro.tuesdays.services.accounts.AccountService_;
import com.valsaro.tuesdays.services.net.PrizeService_;
import com.valsaro.tuesdays.services.net.PromotionService_;
import com.valsaro.tuesdays.services.net.workers.AccessTokenRefresher_;
import com.valsaro.tuesdays.services.net.workers.OnDaySwitcher_;

public final class DataDispatcher_
  extends DataDispatcher
{

  private static DataDispatcher_ instance_;
  private Context context_;

  private DataDispatcher_(Context context) {
    context_ = context;
  }

  /**
   * Holds the application context rather than the caller's, and sets the view-change notifier to
   * null while constructing, restoring the previous one afterwards.
   */
  public static DataDispatcher_ getInstance_(Context context) {
    if (instance_ == null) {
      org.androidannotations.api.view.OnViewChangedNotifier previousNotifier = org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(null);
      instance_ = new DataDispatcher_(context.getApplicationContext());
      instance_.init_();
      org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }
    return instance_;
  }

  /**
   * Each dependency comes from its own getInstance_ with the same application context.
   */
  private void init_() {
    accountService = AccountService_.getInstance_(context_);
    prizeService = PrizeService_.getInstance_(context_);
    promotionService = PromotionService_.getInstance_(context_);
    onDaySwitcher = OnDaySwitcher_.getInstance_(context_);
    accessTokenRefresher = AccessTokenRefresher_.getInstance_(context_);
  }

}
