/*
 * Plays the instant-win game for the active user and assembles the result together with its
 * display content. getGamePrizeAsync checks connectivity and runs playGame through Authenticator.
 * A result with a prize goes straight to getCmsContent. A result without one goes through
 * loadExclusiveOffer, which fetches the available rewards, filters them to exclusive offers and
 * looks in the wallet for a matching offer to attach. getCmsContent loads the "reveal" content
 * plus the prize's key and stores the matching entries on the same InstantWinResultResponse, which
 * is changed at each step and finally passed to the caller's success.
 */
package com.valsaro.tuesdays.services.net.providers;

import com.valsaro.tuesdays.components.KyobiApp;
import com.valsaro.tuesdays.components.cms.Cms;
import com.valsaro.tuesdays.components.connection.ConnectivityReceiver;
import com.valsaro.tuesdays.logging.KLogger;
import com.valsaro.tuesdays.prizelogic.TokenHelper;
import com.valsaro.tuesdays.prizelogic.model.ContentKeyResponse;
import com.valsaro.tuesdays.prizelogic.model.InstantWinResultResponse;
import com.valsaro.tuesdays.prizelogic.model.RewardResponse;
import com.valsaro.tuesdays.prizelogic.model.StatusEnumResponse;
import com.valsaro.tuesdays.prizelogic.model.TypeEnumResponse;
import com.valsaro.tuesdays.prizelogic.model.WalletItem;
import com.valsaro.tuesdays.services.AppService;
import com.valsaro.tuesdays.services.PrizeEngine;
import com.valsaro.tuesdays.services.accounts.AccountService;
import com.valsaro.tuesdays.services.accounts.UserProvider;
import com.valsaro.tuesdays.services.net.Authenticator;
import com.valsaro.tuesdays.services.net.ErrorHandler;
import com.valsaro.tuesdays.services.net.PromotionService;
import com.valsaro.tuesdays.services.net.ServiceError;
import com.valsaro.tuesdays.services.net.ServiceErrorBuilder;
import com.valsaro.tuesdays.services.net.listeners.ServiceCallback;
import com.valsaro.tuesdays.services.net.models.WalletResult;

import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class GamePrizeExecutor {

    protected PrizeEngine prizeEngine;
    protected KLogger logger;
    protected AppService appService;
    protected ServiceErrorBuilder serviceErrorBuilder;
    protected UserProvider userProvider;
    protected ErrorHandler errorHandler;
    protected ConnectivityReceiver connectivityReceiver;
    protected PromotionService promotionService;
    protected AccountService accountService;
    protected WalletProvider walletProvider;
    protected RewardsProvider rewardsProvider;

    /**
     * Called by GamePrizeExecutor_.init_ once every field is set.
     */
    protected void afterInject() {
        logger.init("GamePrizeExecutor");
    }

    public void getGamePrizeAsync(ServiceCallback<InstantWinResultResponse> gamePrizeServiceCallback) {
        // Offline callers get ServiceError code -1 without any network or authentication attempt.
        if (connectivityReceiver.isInternetConnection()) {
            try {
                // Clears errors kept from earlier requests before a new game starts.
                errorHandler.clear();
                Authenticator.execute(authenticator -> {
                    playGame(gamePrizeServiceCallback, authenticator);
                }, serviceError -> gamePrizeServiceCallback.failure(serviceError));

            } catch (RetrofitError retrofitError) {
                ServiceError serviceError = errorHandler.keepError(serviceErrorBuilder.from(retrofitError));
                gamePrizeServiceCallback.failure(serviceError);
            }
        } else {
            // no internet connection
            gamePrizeServiceCallback.failure(ServiceError.fromCode(-1));
        }
    }

    private void playGame(ServiceCallback<InstantWinResultResponse> gamePrizeServiceCallback, Authenticator authenticator) {
        String bearerToken = TokenHelper.getBearerToken(userProvider.getActiveUser().getAccessToken());
        // Culture comes from app data and the channel is fixed to "Mobile"; the bearer token is
        // built just above.
        prizeEngine.getPrizesApi().getGamePrize(true, appService.getAppData().getCulture(), "Mobile", bearerToken, new Callback<InstantWinResultResponse>() {
            @Override public void success(InstantWinResultResponse instantWinResultResponse, Response response) {
                // Playing changes the wallet, so the cached wallet is dropped before any wallet
                // lookup below.
                walletProvider.clearCache();
                // With no prize, the result may still be given an exclusive offer taken from the
                // user's wallet.
                if (instantWinResultResponse.getPrize() == null) {
                    loadExclusiveOffer(instantWinResultResponse, gamePrizeServiceCallback);
                } else {
                    // Asks for both the reveal content and the prize's own content, so
                    // getCmsContent can fill both response fields in one load.
                    String[] contentKeyArray = { "reveal", instantWinResultResponse.getPrize().getContentKey() };
                    getCmsContent(contentKeyArray, instantWinResultResponse, gamePrizeServiceCallback);
                }
            }

            @Override public void failure(RetrofitError error) {
                ServiceError serviceError = errorHandler.keepError(serviceErrorBuilder.from(error));

                // On code 1004 the error goes straight to the caller. For signed-up users, the
                // cached next promotion date is first stored as the last played date and the user
                // cache is updated.
                if (serviceError.getCode() == 1004) {

                    if (userProvider.getActiveUser().isUserSignedUp() ) {
                        userProvider.getActiveUser().setLastPlayedPromotionDate(promotionService.getCachedPromotionPeriod().getServerNextPromotionDate().getTime());
                        userProvider.updateUserInCache();
                    }
                    gamePrizeServiceCallback.failure(serviceError);
                } else {
                    // Every other error goes to the authenticator instead of the caller.
                    authenticator.failure(serviceError);
                }
            }
        });
    }

    /**
     * Linear search by reward key that stops at the first match; an empty list gives false. The
     * caller must make sure walletItem's reward key is not null, since equals is called on it.
     */
    private boolean isWalletItemExclusiveOffer(WalletItem walletItem, List<RewardResponse> exclusiveOffers) {
        boolean result = false;
        for (RewardResponse exclusiveOfferReward : exclusiveOffers) {
            if (walletItem.getRewardKey().equals(exclusiveOfferReward.getRewardKey())) {
                result = true;
                break;
            }
        }
        return result;
    }

    /**
     * The chain runs from available rewards to exclusive offers, then to a wallet lookup, then to
     * a content load. Any failure along the way is forwarded to gamePrizeServiceCallback.
     */
    private void loadExclusiveOffer(InstantWinResultResponse instantWinResultResponse, ServiceCallback<InstantWinResultResponse> gamePrizeServiceCallback) {
        getAvailableExclusiveOffer(new ServiceCallback<List<RewardResponse>> () {

            @Override public void success(List<RewardResponse> exclusiveOfferRewards, Response response) {
                // A null list skips both the wallet and the content loads, so the result reaches
                // the caller with no content attached.
                if (exclusiveOfferRewards == null) {
                    gamePrizeServiceCallback.success(instantWinResultResponse, response);

                } else {
                    walletProvider.getWallet(new ServiceCallback<WalletResult>() {
                        @Override public void success(WalletResult walletResult, Response response) {
                            // A missing wallet or wallet result falls through to the reveal-only
                            // content load below.
                            if (walletResult != null && walletResult.getWallet() != null) {
                                List<WalletItem> walletItems = walletResult.getWallet().getWalletItems();
                                for (WalletItem walletItem : walletItems) {
                                    // Only offer items with GETIT status are candidates.
                                    if (walletItem.getStatus() == StatusEnumResponse.GETIT && walletItem.getType() == TypeEnumResponse.OFFER) {
                                        // The null check protects isWalletItemExclusiveOffer,
                                        // which calls equals on this key.
                                        if ((walletItem.getRewardKey() != null) && isWalletItemExclusiveOffer(walletItem, exclusiveOfferRewards)) {
                                            instantWinResultResponse.setExclusivePrize(walletItem);
                                            String[] contentKeyArray = { "reveal", instantWinResultResponse.getExclusivePrize().getContentKey() };
                                            getCmsContent(contentKeyArray, instantWinResultResponse, gamePrizeServiceCallback);
                                            // Only the first matching item is used. Setting
                                            // exclusivePrize above also makes the check below skip
                                            // a second content load.
                                            break;
                                        }
                                    }
                                }
                            }

                            // Reached whether or not a wallet came back. When no exclusive offer
                            // was attached, only the reveal content is loaded.
                            if (instantWinResultResponse.getExclusivePrize() == null) {
                                String[] contentKeyArray = { "reveal" };
                                getCmsContent(contentKeyArray, instantWinResultResponse, gamePrizeServiceCallback);
                            }
                        }

                        @Override public void failure(ServiceError serviceError) {
                            gamePrizeServiceCallback.failure(serviceError);
                        }
                    });
                }
            }

            @Override public void failure(ServiceError serviceError) {
                gamePrizeServiceCallback.failure(serviceError);
            }
        });
    }

    private void getAvailableExclusiveOffer(ServiceCallback<List<RewardResponse>> availableRewardsServiceCallback) {
        rewardsProvider.getAvailableRewards(new ServiceCallback<List<RewardResponse>>() {
            @Override public void success(List<RewardResponse> rewardResponses, Response response) {
                // Passes on only the exclusive offers, with a null Response because the filtered
                // list is not itself an HTTP result.
                availableRewardsServiceCallback.success(RewardsProvider.findExclusiveOffers(rewardResponses), null);
            }

            @Override public void failure(ServiceError serviceError) {
                availableRewardsServiceCallback.failure(serviceError);
            }
        });
    }

    /**
     * Loads every requested key in one Cms call and attaches the results to
     * instantWinResultResponse. The caller's success is called whether the returned array has
     * entries or is empty; a Cms failure is forwarded as is.
     */
    private void getCmsContent(String[] contentKeyArray, InstantWinResultResponse instantWinResultResponse, ServiceCallback<InstantWinResultResponse> cmsContentCallback) {
        Cms.loadContent(
                KyobiApp.getContext(),
                contentKeyArray, true, new ServiceCallback<ContentKeyResponse[] >() {
                    @Override public void success(ContentKeyResponse[] contentKeyResponses, Response response) {
                        // Each entry is matched by its content key, and entries matching no field
                        // are ignored.
                        if (contentKeyResponses.length > 0) {
                            for (ContentKeyResponse contentKeyResponse : contentKeyResponses) {
                                // The "reveal" entry becomes the general content. Any other key is
                                // matched against the prize first and then against the exclusive
                                // prize.
                                if (contentKeyResponse.getContentKey().equals("reveal")) {
                                    instantWinResultResponse.setContentKeyResponse(contentKeyResponse);
                                } else {
                                    // A real prize takes precedence: the exclusive prize's key is
                                    // tried only when getPrize() is null, and both store into
                                    // setPrizeContentKeyResponse.
                                    if (instantWinResultResponse.getPrize() != null) {
                                        if (contentKeyResponse.getContentKey().equals(instantWinResultResponse.getPrize().getContentKey())) {
                                            instantWinResultResponse.setPrizeContentKeyResponse(contentKeyResponse);
                                        }
                                    } else if( instantWinResultResponse.getExclusivePrize() != null) {
                                        if (contentKeyResponse.getContentKey().equals(instantWinResultResponse.getExclusivePrize().getContentKey())) {
                                            instantWinResultResponse.setPrizeContentKeyResponse(contentKeyResponse);
                                        }
                                    }
                                }
                            }
                            // Called once, after every entry has been processed, not once per
                            // entry.
                            cmsContentCallback.success(instantWinResultResponse, response);
                        } else {
                            // An empty array still counts as success; the result goes out without
                            // content, after this log line.
                            logger.fine(() -> "No content data from Cms for game prize");
                            cmsContentCallback.success(instantWinResultResponse, response);
                        }
                    }
                    @Override public void failure(ServiceError serviceError) {
                        cmsContentCallback.failure(serviceError);
                    }
                }
        );
    }
}
