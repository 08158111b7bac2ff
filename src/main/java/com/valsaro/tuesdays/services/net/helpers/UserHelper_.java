/*
 * Supplies the single UserHelper instance, created on first request from the application context.
 * init_ injects the promotion service and user provider before calling init, so init runs with
 * both fields set and the slider flag starts false.
 */
package com.valsaro.tuesdays.services.net.helpers;

import android.content.Context;

import com.valsaro.tuesdays.services.accounts.UserProvider_;
import com.valsaro.tuesdays.services.net.PromotionService_;

public final class UserHelper_
  extends UserHelper
{

  private static UserHelper_ instance_;
  private Context context_;

  private UserHelper_(Context context) {
    context_ = context;
  }

  public static UserHelper_ getInstance_(Context context) {
    if (instance_ == null) {
      org.androidannotations.api.view.OnViewChangedNotifier previousNotifier = org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(null);
      instance_ = new UserHelper_(context.getApplicationContext());
      instance_.init_();
      org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }
    return instance_;
  }

  private void init_() {
    promotionService = PromotionService_.getInstance_(context_);
    userProvider = UserProvider_.getInstance_(context_);
    init();
  }

}
