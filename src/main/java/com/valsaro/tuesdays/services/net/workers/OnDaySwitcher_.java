/*
 * Builds one OnDaySwitcher_ for the process and moves promotion-change handling onto the UI
 * thread. On the first getInstance_ call, init_ assigns all nine inherited collaborators from
 * their own singletons. It then calls afterInject so that the scheduler exists before start can be
 * called. Later calls return the same instance.
 */
package com.valsaro.tuesdays.services.net.workers;

import android.content.Context;

import com.valsaro.tuesdays.components.ChangeFragment_;
import com.valsaro.tuesdays.components.ChangeHomeScreen_;
import com.valsaro.tuesdays.components.KyobiApp_;
import com.valsaro.tuesdays.services.net.NotificationService_;
import com.valsaro.tuesdays.services.net.PrizeService_;
import com.valsaro.tuesdays.services.net.PromotionService_;
import com.valsaro.tuesdays.services.net.helpers.DateHelper_;
import com.valsaro.tuesdays.services.net.providers.RewardsProvider_;
import com.valsaro.tuesdays.services.net.providers.WalletProvider_;

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class OnDaySwitcher_ extends OnDaySwitcher {
  private static OnDaySwitcher_ instance_;
  private Context context_;

  private OnDaySwitcher_(Context context) {
    context_ = context;
  }

  public static OnDaySwitcher_ getInstance_(Context context) {
    if (instance_ == null) {
      OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(null);

      instance_ = new OnDaySwitcher_(context.getApplicationContext());
      instance_.init_();

      OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }
    return instance_;
  }

  private void init_() {
    kyobiApp = KyobiApp_.getInstance();
    promotionService = PromotionService_.getInstance_(context_  );
    changeHomeScreen = ChangeHomeScreen_.getInstance_(context_  );
    changeFragment = ChangeFragment_.getInstance_(context_  );
    dateHelper = DateHelper_.getInstance_(context_  );
    notificationService = NotificationService_.getInstance_(context_  );
    prizeService = PrizeService_.getInstance_(context_  );
    // The same WalletProvider_ singleton that any other caller of WalletProvider_.getInstance_
    // receives, so the cache cleared by the hourly task is the shared one.
    walletProvider = WalletProvider_.getInstance_(context_  );
    rewardsProvider = RewardsProvider_.getInstance_(context_  );
    afterInject();
  }

  /**
   * The listener in start calls this override. The override only queues the parent's work and
   * returns at once.
   */
  @Override
  protected void onPromotionChanged() {
    // The task is posted with an empty id and a zero delay, so it runs on the UI thread at the
    // first chance.
    UiThreadExecutor.runTask("", new Runnable() {
      @Override
      public void run() {
        // Qualifying super with OnDaySwitcher_ reaches the parent method from inside the anonymous
        // Runnable, which avoids calling this override again in a loop.
        OnDaySwitcher_.super.onPromotionChanged();
      }
    }, 0L);
  }

}
