/*
 * Builds the redemption processor from a Context and moves its work onto the right threads. The
 * base class's service fields are filled from the PrizeService_ and WalletProvider_ factories.
 * execute is run as a background task, and the success, failure and processing callbacks are each
 * posted to the UI thread.
 */
package com.valsaro.tuesdays.fragments.mystuff.offerdetails;

import android.content.Context;

import com.valsaro.tuesdays.activities.Consumer;
import com.valsaro.tuesdays.prizelogic.model.OfferResponse;
import com.valsaro.tuesdays.services.net.PrizeService_;
import com.valsaro.tuesdays.services.net.ServiceError;
import com.valsaro.tuesdays.services.net.providers.WalletProvider_;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;

public final class RedeemOfferProcessor_
    extends RedeemOfferProcessor
{

    private Context context_;

    private RedeemOfferProcessor_(Context context) {
        context_ = context;
        init_();
    }

    /**
     * Each call creates a new instance, so callers do not share polling state.
     */
    public static RedeemOfferProcessor_ getInstance_(Context context) {
        return new RedeemOfferProcessor_(context);
    }

    /**
     * Fills the protected fields the base class calls; this runs in the constructor, before any
     * execute.
     */
    private void init_() {
        prizeService = PrizeService_.getInstance_(context_);
        walletProvider = WalletProvider_.getInstance_(context_);
    }

    /**
     * The task is posted with no delay; isWorking stays true until the posted base method runs on
     * the UI thread.
     */
    @Override
    protected void onSuccessUI() {
        UiThreadExecutor.runTask("", new Runnable() {


            public void run() {
                RedeemOfferProcessor_ .super.onSuccessUI();
            }

        }
        , 0);
    }

    @Override
    protected void onFailedUI(final ServiceError error) {
        UiThreadExecutor.runTask("", new Runnable() {


            public void run() {
                RedeemOfferProcessor_ .super.onFailedUI(error);
            }

        }
        , 0);
    }

    @Override
    protected void onProcessingCall() {
        UiThreadExecutor.runTask("", new Runnable() {


            public void run() {
                RedeemOfferProcessor_ .super.onProcessingCall();
            }

        }
        , 0);
    }

    /**
     * Returns at once. The isWorking guard and the IllegalStateException both happen on the
     * background thread, and any Throwable goes to the default uncaught handler instead of
     * reaching the caller.
     */
    @Override
    public void execute(final RedeemOfferProcessor.StringProvider stringProvider, final String confirmationKey, final boolean forceRedeem, final Consumer<OfferResponse> onSuccess, final Consumer<ServiceError> onFailed, final Runnable onProcessing, final Consumer<Runnable> executorService) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            public void execute() {
                try {
                    RedeemOfferProcessor_ .super.execute(stringProvider, confirmationKey, forceRedeem, onSuccess, onFailed, onProcessing, executorService);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

}
