/*
 * Acts as one front for the reward, offer, prize, wallet, user and address providers: each public
 * method takes a ServiceCallback and either hands it straight to a provider or wraps it so
 * follow-up work runs before the caller hears back. Calls that change what the wallet holds (gift
 * codes, offer and prize redeems, archiving) clear or reload the wallet provider's cache on
 * success. Reward lookups first consult the promotion service, either by requesting its status or
 * by checking whether the promotion is on, before fetching a reward list. Failures from the offer,
 * prize and wallet providers reach the caller's callback unchanged.
 */
package com.valsaro.tuesdays.services.net;

import com.valsaro.tuesdays.components.connection.ConnectivityReceiver;
import com.valsaro.tuesdays.logging.KLogger;
import com.valsaro.tuesdays.prizelogic.model.AddressUtilsRequest;
import com.valsaro.tuesdays.prizelogic.model.AddressUtilsVerificationResponse;
import com.valsaro.tuesdays.prizelogic.model.InstantWinResultResponse;
import com.valsaro.tuesdays.prizelogic.model.OfferResponse;
import com.valsaro.tuesdays.prizelogic.model.ParticipantRequest;
import com.valsaro.tuesdays.prizelogic.model.ParticipantResponse;
import com.valsaro.tuesdays.prizelogic.model.PrizeResponse;
import com.valsaro.tuesdays.prizelogic.model.PromotionStatusResponse;
import com.valsaro.tuesdays.prizelogic.model.RewardLiteResponse;
import com.valsaro.tuesdays.prizelogic.model.RewardResponse;
import com.valsaro.tuesdays.prizelogic.model.TypeEnumResponse;
import com.valsaro.tuesdays.services.AppService;
import com.valsaro.tuesdays.services.PrizeEngine;
import com.valsaro.tuesdays.services.accounts.AccountService;
import com.valsaro.tuesdays.services.accounts.TokenValidation;
import com.valsaro.tuesdays.services.accounts.UserProvider;
import com.valsaro.tuesdays.services.caches.Preferences;
import com.valsaro.tuesdays.services.cms.CmsService;
import com.valsaro.tuesdays.services.net.adapters.ServiceCallbackAdapter;
import com.valsaro.tuesdays.services.net.listeners.ServiceCallback;
import com.valsaro.tuesdays.services.net.listeners.ServiceCallbackOnMainThreadWrapper;
import com.valsaro.tuesdays.services.net.models.WalletResult;
import com.valsaro.tuesdays.services.net.providers.AssignOffersProvider;
import com.valsaro.tuesdays.services.net.providers.GamePrizeExecutor;
import com.valsaro.tuesdays.services.net.providers.OfferUpdater;
import com.valsaro.tuesdays.services.net.providers.PrizeUpdater;
import com.valsaro.tuesdays.services.net.providers.RewardsProvider;
import com.valsaro.tuesdays.services.net.providers.UserUpdater;
import com.valsaro.tuesdays.services.net.providers.UtilsVerifyProvider;
import com.valsaro.tuesdays.services.net.providers.WalletProvider;
import com.valsaro.tuesdays.services.tracking.TrackingSystem;

import java.util.ArrayList;
import java.util.List;

import retrofit.client.Response;
import org.androidannotations.annotations.EBean;

/**
 * Declared a singleton bean, so every user of this class shares one instance and therefore the
 * same provider fields and their caches.
 */
@EBean(scope = EBean.Scope.Singleton)
public class PrizeService {

    /**
     * None of these fields is assigned in this class; each must be set before the method that uses
     * it runs, otherwise that call throws a NullPointerException.
     */
    protected KLogger logger;
    protected RewardsProvider rewardsProvider;
    protected OfferUpdater offerUpdater;
    protected WalletProvider walletProvider;
    protected ErrorHandler errorHandler;
    protected PrizeUpdater prizeUpdater;
    protected AssignOffersProvider assignOffersProvider;
    protected UserUpdater userUpdater;
    protected GamePrizeExecutor gamePrizeExecutor;
    protected ServiceErrorBuilder serviceErrorBuilder;
    protected Preferences preferences;
    protected PrizeEngine prizeEngine;
    protected TrackingSystem trackingSystem;
    protected AppService appService;
    protected TokenValidation tokenValidation;
    protected PromotionService promotionService;
    protected AccountService accountService;
    protected UserProvider userProvider;
    protected CmsService cmsService;
    protected ConnectivityReceiver connectivityReceiver;
    protected UtilsVerifyProvider utilsVerifyProvider;

    public PrizeService() {

    }

    /**
     * Keeps the rewards whose type is the same object as typeEnumResponse, in their original
     * order. A null list gives an empty list, and a null type keeps only rewards whose type is
     * null. Example: rewards typed [A, B, A] filtered by A give the first and third. A null
     * element in the list throws on getType.
     */
    public static List<RewardLiteResponse> getRewardsByType(List<RewardLiteResponse> availableOffers, TypeEnumResponse typeEnumResponse) {
        List<RewardLiteResponse> evergreenList = new ArrayList<RewardLiteResponse>();
        if(null != availableOffers){
            for (RewardLiteResponse reward : availableOffers) {
                if (reward.getType() == typeEnumResponse) {
                    evergreenList.add(reward);
                }
            }
        }
        return evergreenList;
    }

    /**
     * Requests the promotion status but never uses it: both success and failure go on to fetch the
     * next rewards. The caller therefore gets a reward result or the rewards provider's own error,
     * never the status error.
     */
    public void getNextRewards(final ServiceCallback<List<RewardLiteResponse>> callback) {
        this.promotionService.getPromotionStatusAsync(new ServiceCallback<PromotionStatusResponse>() {
            @Override
            public void success(PromotionStatusResponse promotionPeriod, Response response) {
                rewardsProvider.getNextRewards(callback);
            }

            @Override
            public void failure(ServiceError serviceError) {
                //Could not retrieve dates from server, best effort try
                rewardsProvider.getNextRewards(callback);
            }
        });
    }

    public void getAssignedOffers(final ServiceCallback<Void> callback){
        this.assignOffersProvider.getAssignedOffers(callback);
    }

    /**
     * The caller's callback is always passed inside a ServiceCallbackOnMainThreadWrapper here, and
     * reloadWalletFromServer goes through this method, so both paths wrap it the same way.
     */
    public void getWalletAsync(ServiceCallback<WalletResult> callback) {
        this.walletProvider.getWallet(new ServiceCallbackOnMainThreadWrapper<>(callback));
    }

    public void getGiftCodeAsync(final String confirmationKey, final ServiceCallback<String> callback) {
        offerUpdater.getGiftCodeAsync(confirmationKey, new ServiceCallback<String>() {
            @Override
            public void success(String code, Response response) {
                // reloadWallet takes no callback, so the caller's success does not depend on how
                // that reload turns out.
                walletProvider.reloadWallet();
                callback.success(code, response);
            }

            @Override
            public void failure(ServiceError serviceError) {
                callback.failure(serviceError);
            }
        });
    }

    /**
     * Follows the same pattern as getNextRewards: the status outcome is ignored, and the full
     * available rewards are fetched either way.
     */
    public void getAvailableRewardsAsync(final ServiceCallback<List<RewardResponse>> callback) {
        this.promotionService.getPromotionStatusAsync(new ServiceCallback<PromotionStatusResponse>() {

            @Override
            public void success(PromotionStatusResponse promotionStatusResponse, Response response) {
                rewardsProvider.getAvailableRewards(callback);
            }

            @Override
            public void failure(ServiceError serviceError) {
                rewardsProvider.getAvailableRewards(callback);
            }
        });
    }

    /**
     * Picks the list from the synchronous isOnDay check and makes no status request first. On a
     * promotion day the full rewards are fetched and copied into a RewardLiteResponse list. That
     * copy compiles only because RewardResponse is a subtype of RewardLiteResponse, and a null
     * list from the provider would throw. On other days the upcoming rewards go to the caller
     * directly.
     */
    public void getRewardsAsync(final ServiceCallback<List<RewardLiteResponse>> callback) {
        if(this.promotionService.isOnDay()){
            this.rewardsProvider.getAvailableRewards(new ServiceCallback<List<RewardResponse>>() {
                @Override
                public void success(List<RewardResponse> rewardResponses, Response response) {
                    callback.success(new ArrayList<RewardLiteResponse>(rewardResponses), response);
                }

                @Override
                public void failure(ServiceError serviceError) {
                    callback.failure(serviceError);
                }
            });
        }else{
            this.rewardsProvider.getNextRewards(callback);
        }
    }

    public void getOfferDetails(final String offerConfirmationKey, final ServiceCallback<OfferResponse> callback) {
        this.offerUpdater.getOfferDetails(offerConfirmationKey, callback);
    }

    /**
     * Success reaches the caller only after the redeem succeeds, the wallet cache is cleared and a
     * new wallet fetch succeeds. If that fetch fails, the caller gets the wallet error even though
     * the redeem call succeeded. The Response handed over is the wallet fetch's, because the inner
     * parameter shadows the outer one.
     */
    public void redeemOfferAsync(String confirmationKey, String offerContentKey, boolean isPrizeGame,
                                 final ServiceCallback<String> callback) {

        offerUpdater.redeemOfferAsync(confirmationKey, offerContentKey, isPrizeGame,
                new ServiceCallback<String>() {
                    @Override
                    public void success(final String returnData, Response response) {
                        walletProvider.clearCache();
                        walletProvider.getWallet(new ServiceCallback<WalletResult>() {
                            @Override
                            public void success(WalletResult modelDataMessage, Response response) {
                                callback.success(returnData, response);
                            }

                            @Override
                            public void failure(ServiceError serviceError) {
                                callback.failure(serviceError);
                            }
                        });

                    }

                    @Override
                    public void failure(ServiceError serviceError) {
                        callback.failure(serviceError);
                    }
                });
    }

    /**
     * Uses the same sequence as redeemOfferAsync: clear the wallet cache, fetch the wallet, then
     * report the archive's returnData with the wallet fetch's Response. A failed wallet fetch is
     * reported as the failure.
     */
    public void archiveOfferAsync(String offerContentKey, final ServiceCallback<String> callback) {
        offerUpdater.archiveOfferAsync(offerContentKey, new ServiceCallback<String>() {
            @Override
            public void success(final String returnData, Response response) {
                walletProvider.clearCache();
                walletProvider.getWallet(new ServiceCallback<WalletResult>() {
                    @Override
                    public void success(WalletResult modelDataMessage, Response response) {
                        callback.success(returnData, response);
                    }

                    @Override
                    public void failure(ServiceError serviceError) {
                        callback.failure(serviceError);
                    }
                });
            }

            @Override
            public void failure(ServiceError serviceError) {
                callback.failure(serviceError);
            }
        });
    }

    /**
     * Unlike the offer calls, this only clears the wallet cache and reports success at once,
     * without fetching the wallet again.
     */
    public void archivePrizeAsync(String prizeContentKey, final ServiceCallback<String> callback) {
        prizeUpdater.archivePrizeAsync(prizeContentKey, new ServiceCallback<String>() {
            @Override
            public void success(String body, Response response) {
                walletProvider.clearCache();
                callback.success(body, response);
            }

            @Override
            public void failure(ServiceError serviceError) {
                callback.failure(serviceError);
            }
        });
    }

    /**
     * Relays both outcomes unchanged and adds no side effect, so the caller sees the same result
     * as if its callback went straight to the executor.
     */
    public void getGamePrizeAsync(final ServiceCallback<InstantWinResultResponse> callback) {
        gamePrizeExecutor.getGamePrizeAsync(new ServiceCallback<InstantWinResultResponse>() {
            @Override
            public void success(InstantWinResultResponse instantWinResultResponse, Response response) {
                callback.success(instantWinResultResponse, response);
            }

            @Override
            public void failure(ServiceError serviceError) {
                callback.failure(serviceError);
            }
        });
    }

    public void getPrizeRedeem(String confirmationKey,
                               String prizeContentKey,
                               final ServiceCallback<PrizeResponse> callback) {

        // On success this starts a wallet reload through reloadWalletFromServer and reports
        // success right away. The reload's outcome goes to a ServiceCallbackAdapter, so this
        // caller never sees a wallet error.
        this.prizeUpdater.redeemPrizeAsync(confirmationKey, prizeContentKey, new ServiceCallback<PrizeResponse>() {
            @Override
            public void success(PrizeResponse returnData, Response response) {
                reloadWalletFromServer();
                callback.success(returnData, response);
            }

            @Override
            public void failure(ServiceError serviceError) {
                callback.failure(serviceError);
            }
        });
    }

    public void updateUserData(ParticipantRequest participantRequest, ServiceCallback<ParticipantResponse> callback) {
        userUpdater.updateUserData(participantRequest, callback);
    }

    /**
     * For callers that do not need the wallet result; the outcome goes to a
     * ServiceCallbackAdapter.
     */
    public void reloadWalletFromServer() {
        this.reloadWalletFromServer(new ServiceCallbackAdapter());
    }

    /**
     * Clears the wallet cache and then reads the wallet through getWalletAsync.
     */
    public void reloadWalletFromServer(ServiceCallback<WalletResult> callback) {
        walletProvider.clearCache();
        this.getWalletAsync(callback);
    }

    /**
     * Callback form of the promotion-day check, unlike the boolean isOnDay() used in
     * getRewardsAsync.
     */
    public void isOnDay(ServiceCallback<Boolean> callback){
        promotionService.isOnDay(callback);
    }

    /**
     * Clears the rewards, wallet and CMS caches only; the promotion service and the other
     * providers keep whatever they hold.
     */
    public void clearCache() {
        this.rewardsProvider.clearCache();
        this.walletProvider.clearCache();
        this.cmsService.clearCache();
    }

    public void verifyAddress(AddressUtilsRequest address, ServiceCallback<AddressUtilsVerificationResponse> callback) {
        this.utilsVerifyProvider.verifyAddress(address, callback);
    }

    /**
     * Tags the logger with this class's name; logger must already be set when this runs.
     */
    protected void afterInject() {
        logger.init("PrizeService");
    }

}
