/*
 * Builds the active user's prize wallet and hands it to a ServiceCallback. The wallet comes from
 * memory, from the participants API through Authenticator.execute, or from the user's stored
 * wallet when offline or unauthenticated. Fetched prizes are gathered from the server's buckets,
 * and each item gets a StatusEnumResponse. Fetched and stored wallets then pass through
 * loadCmsContent, which attaches CMS content and drops items that got none. Expiry and activation
 * are judged against the server date in the cached promotion period, not the device clock. The
 * walletWasLoaded flag is set after a successful fetch and cleared by clearCache; it decides
 * whether the in-memory wallet is reused.
 */
package com.valsaro.tuesdays.services.net.providers;

import android.text.TextUtils;

import com.valsaro.tuesdays.components.KyobiApp;
import com.valsaro.tuesdays.components.cms.Cms;
import com.valsaro.tuesdays.components.connection.ConnectivityReceiver;
import com.valsaro.tuesdays.contracts.User;
import com.valsaro.tuesdays.logging.KLogger;
import com.valsaro.tuesdays.prizelogic.TokenHelper;
import com.valsaro.tuesdays.prizelogic.model.ContentKeyResponse;
import com.valsaro.tuesdays.prizelogic.model.StatusEnumResponse;
import com.valsaro.tuesdays.prizelogic.model.TypeEnumResponse;
import com.valsaro.tuesdays.prizelogic.model.Wallet;
import com.valsaro.tuesdays.prizelogic.model.WalletItem;
import com.valsaro.tuesdays.prizelogic.model.WalletResponse;
import com.valsaro.tuesdays.services.PrizeEngine;
import com.valsaro.tuesdays.services.accounts.AccountService;
import com.valsaro.tuesdays.services.accounts.UserProvider;
import com.valsaro.tuesdays.services.net.Authenticator;
import com.valsaro.tuesdays.services.net.ErrorHandler;
import com.valsaro.tuesdays.services.net.PromotionPeriod;
import com.valsaro.tuesdays.services.net.PromotionService;
import com.valsaro.tuesdays.services.net.ServiceError;
import com.valsaro.tuesdays.services.net.ServiceErrorBuilder;
import com.valsaro.tuesdays.services.net.adapters.ServiceCallbackAdapter;
import com.valsaro.tuesdays.services.net.helpers.DateHelper;
import com.valsaro.tuesdays.services.net.listeners.ServiceCallback;
import com.valsaro.tuesdays.services.net.models.WalletResult;
import com.valsaro.tuesdays.services.net.models.WalletSourceType;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import retrofit.RetrofitError;
import retrofit.client.Response;

public class WalletProvider {

    protected UserProvider userProvider;

    protected PrizeEngine prizeEngine;

    protected ServiceErrorBuilder serviceErrorBuilder;

    protected ErrorHandler errorHandler;

    protected ConnectivityReceiver connectivityReceiver;

    protected AccountService accountService;

    protected KLogger logger;

    protected DateHelper dateHelper;

    protected PromotionService promotionService;

    /**
     * True once a fetched wallet has been stored on the active user. While it is true and that
     * wallet has items, getWallet serves the wallet without contacting the server.
     */
    private boolean walletWasLoaded;

    protected void afterInject() {
        logger.init("WalletProvider");
    }

    /**
     * The result's source type records which path was taken: FROM_SERVER for reuse or a fresh
     * fetch, FROM_CACHE when authenticated but offline, and TEMPORARY when not authenticated.
     */
    public void getWallet(final ServiceCallback<WalletResult> callback) {
        logger.fine(() -> null);
        final WalletResult result = new WalletResult();
        try {
            // A loaded wallet with zero items is not reused, so it leads to a fresh fetch or a
            // stored-wallet read instead.
            if (walletWasLoaded && userProvider.getActiveUser().getWallet().getWalletItems().size() > 0) {
                Wallet wallet = userProvider.getActiveUser().getWallet();
                // Runs before the loop, whose isExpired calls read the cached promotion period.
                promotionService.updatePromotionPeriod();
                for (WalletItem item :
                        wallet.getWalletItems()) {
                    // Items whose expiry has passed since loading are marked EXPIRED in place,
                    // which changes the wallet object held by the user.
                    if (item.getStatus() != StatusEnumResponse.EXPIRED) {
                        if (isExpired(item)) {
                            item.setStatus(StatusEnumResponse.EXPIRED);
                        }
                    }
                }
                result.setSourceType(WalletSourceType.FROM_SERVER);
                result.setWallet(wallet);
                callback.success(result, null);
            } else if (accountService.isAuthenticated()) {
                if (connectivityReceiver.isInternetConnection()) {
                    // Authenticator.execute's failure handler goes straight to callback.failure.
                    // The wallet is saved to the user, written to cache and the flag set only
                    // after both the fetch and the CMS load succeed.
                    Authenticator.execute(
                        (authenticator) -> {
                            _getWallet(new ServiceCallback<Wallet>() {
                                @Override
                                public void success(Wallet wallet, Response response) {
                                    loadCmsContent(wallet, new ServiceCallback<Wallet>() {
                                        @Override
                                        public void success(Wallet walletResult, Response response) {
                                            logger.fine(() -> null);
                                            // loadCmsContent hands back the same object it was
                                            // given, so wallet here already carries CMS content
                                            // with unmatched items removed.
                                            result.setWallet(wallet);
                                            result.setSourceType(WalletSourceType.FROM_SERVER);
                                            userProvider.getActiveUser().setWallet(wallet);
                                            userProvider.updateUserInCache();
                                            walletWasLoaded = true;
                                            callback.success(result, response);
                                        }

                                        @Override
                                        public void failure(ServiceError error) {
                                            callback.failure(error);
                                        }
                                    });
                                }

                                @Override
                                public void failure(ServiceError error) {
                                    callback.failure(error);
                                }
                            }, authenticator);
                        },
                        callback::failure
                    );
                } else {
                    // Offline, the wallet stored on the user is served as FROM_CACHE.
                    loadCmsContent(userProvider.getActiveUser().getWallet(), new ServiceCallback<Wallet>() {
                        @Override
                        public void success(Wallet wallet, Response response) {
                            logger.fine(() -> null);
                            result.setWallet(wallet);
                            result.setSourceType(WalletSourceType.FROM_CACHE);
                            callback.success(result, null);
                        }

                        @Override
                        public void failure(ServiceError error) {
                            // A CMS failure while offline still reports success, with the stored
                            // wallet left without this attempt's CMS matching and pruning.
                            result.setWallet(userProvider.getActiveUser().getWallet());
                            result.setSourceType(WalletSourceType.FROM_CACHE);
                            callback.success(result, null);
                        }
                    });
                }

            } else {
                // Unauthenticated users get their stored wallet as TEMPORARY. Unlike the offline
                // path, a CMS failure here is passed on as a failure.
                loadCmsContent(userProvider.getActiveUser().getWallet(), new ServiceCallback<Wallet>() {
                    @Override
                    public void success(Wallet wallet, Response response) {
                        logger.fine(() -> null);
                        result.setWallet(wallet);
                        result.setSourceType(WalletSourceType.TEMPORARY);
                        callback.success(result, null);
                    }

                    @Override
                    public void failure(ServiceError error) {
                        callback.failure(error);
                    }
                });
            }
        } catch (RetrofitError error) {
            logger.failure(error::getMessage);
            // Catches only RetrofitErrors thrown synchronously by the branches above. The HTTP
            // status becomes the error code, and 500 is used when the error carries no response.
            int errorCode;
            Response response = error.getResponse();
            if (response != null) {
                errorCode = response.getStatus();
            } else {
                errorCode = 500;
            }
            callback.failure(ServiceError.fromCode(errorCode));
        }
    }

    /**
     * Clears the flag and fetches again. The fetched wallet goes to a ServiceCallbackAdapter and
     * is not stored on the user here, and fetch errors are dropped by the empty handler.
     */
    public void reloadWallet() {
        clearCache();
        Authenticator.execute(
            (authenticator) -> {
                _getWallet(new ServiceCallbackAdapter<>(), authenticator);
            },
            (error) -> {
            }
        );
    }

    public void clearCache() {
        logger.fine(() -> null);
        walletWasLoaded = false;
    }

    /**
     * Returns true as soon as one new item's confirmation key matches no key in the old wallet.
     * For example, old keys {A, B} with new keys {B, C} gives true at C, while new keys {A} gives
     * false. An empty new wallet gives false.
     */
    private boolean isSomethingNew(Wallet oldWallet, Wallet newWallet) {
        for (WalletItem NewItem :
                newWallet.getWalletItems()) {
            boolean found = false;

            for (WalletItem oldItem :
                    oldWallet.getWalletItems()) {
                if (oldItem.getConfirmationKey().equals(NewItem.getConfirmationKey())) {
                    found = true;
                    break;
                }
            }
            if (!found) {
                return true;
            }
        }
        return false;
    }

    /**
     * Sends all non-empty content keys in a single Cms.loadContent request, links each response to
     * a matching item, then removes items still lacking content. An empty wallet succeeds at once
     * with no request.
     */
    private void loadCmsContent(final Wallet wallet, final ServiceCallback<Wallet> callback) {
        List<String> keys = new ArrayList<String>();
        if (wallet.getWalletItems().size() == 0) {
            callback.success(wallet, null);
            return;
        }
        for (WalletItem item : wallet.getWalletItems()) {
            // Items with an empty key are not requested, so they are removed below unless they
            // already hold a content response.
            if (!TextUtils.isEmpty(item.getContentKey()))
                keys.add(item.getContentKey());
        }
        Cms.loadContent(KyobiApp.getContext(), keys.toArray(new String[0]), new ServiceCallback<ContentKeyResponse[]>() {
            @Override
            public void success(ContentKeyResponse[] contentKeyResponses, Response response) {
                // Each response is attached only to the first item with the same key. A later item
                // sharing that key keeps whatever response it already had, and is removed below if
                // that is null.
                for (final ContentKeyResponse Key :
                        contentKeyResponses) {
                    for (final WalletItem Item :
                            wallet.getWalletItems()) {
                        if(Item != null && Key != null && Item.getContentKey() != null && Item.getContentKey().equals(Key.getContentKey())) {
                            Item.setContentKeyResponse(Key);
                            break;
                        }
                    }
                }

                // drop items for which no CMS content was returned
                Iterator<WalletItem> walletIterator = wallet.getWalletItems().iterator();
                while(walletIterator.hasNext()) {
                    WalletItem item = walletIterator.next();
                    if(item.getContentKeyResponse() == null)
                        walletIterator.remove();
                }

                callback.success(wallet, response);
            }

            @Override
            public void failure(ServiceError error) {
                callback.failure(error);
            }
        });
    }

    /**
     * Fetches the wallet synchronously with the active user's bearer token. It builds a new Wallet
     * from the response buckets in this order: prizes, archived, available, expired, gifted,
     * redeemed. Only prizes are de-duplicated by confirmation key. Retrofit failures go to the
     * authenticator, and callback is not called on that path.
     */
    private void _getWallet(final ServiceCallback<Wallet> callback, Authenticator authenticator) {
        try {
            final String accessToken = TokenHelper.getBearerToken(userProvider.getActiveUser().getAccessToken());
            Wallet myWallet = new Wallet();
            List<WalletItem> walletItemList = myWallet.getWalletItems();
            Map<String, Object> walletItemRewardKeys = new HashMap<>();
            WalletResponse tmpWallet = prizeEngine.getParticipantsApi().getWallet(accessToken);
            if (tmpWallet.getPrizes() != null) {
                promotionService.updatePromotionPeriod();
                for (WalletItem wi : tmpWallet.getPrizes()) {
                    // skip prizes already added under the same confirmation key
                    if (walletItemRewardKeys.containsKey(wi.getConfirmationKey())) {
                        continue;
                    }
                    // Prize statuses are derived from each item's own fields, while the other
                    // buckets below get a fixed status for the whole bucket.
                    wi.setStatus(recognizeWalletItemStatus(wi));
                    walletItemList.add(wi);
                    walletItemRewardKeys.put(wi.getConfirmationKey(), null);
                }
            }
            if (tmpWallet.getArchived() != null) {
                for (WalletItem wi : tmpWallet.getArchived()) {
                    wi.setStatus(StatusEnumResponse.DELETED);
                }
                walletItemList.addAll(tmpWallet.getArchived());
            }
            if (tmpWallet.getAvailable() != null) {
                for (WalletItem wi : tmpWallet.getAvailable()) {
                    // Available items that are not yet active are left out of the wallet entirely.
                    if (isActive(wi)) {
                        wi.setStatus(StatusEnumResponse.GETIT);
                        walletItemList.add(wi);
                    }
                }
            }
            if (tmpWallet.getExpired() != null) {
                for (WalletItem wi : tmpWallet.getExpired()) {
                    wi.setStatus(StatusEnumResponse.EXPIRED);
                }
                walletItemList.addAll(tmpWallet.getExpired());
            }
            if (tmpWallet.getGifted() != null) {
                for (WalletItem wi : tmpWallet.getGifted()) {
                    wi.setStatus(StatusEnumResponse.GIFTED);
                }
                walletItemList.addAll(tmpWallet.getGifted());
            }
            if (tmpWallet.getRedeemed() != null) {
                for (WalletItem wi : tmpWallet.getRedeemed()) {
                    wi.setStatus(StatusEnumResponse.REDEEMED);
                }
                walletItemList.addAll(tmpWallet.getRedeemed());
            }
            User user = userProvider.getActiveUser();
            Wallet oldWallet = user.getWallet();
            // The new-item flag is sticky. It stays true if the previous wallet was marked new;
            // otherwise it becomes true when any fetched confirmation key is missing from the
            // previous wallet.
            myWallet.setIsNewItem(oldWallet.isNewItem() || isSomethingNew(user.getWallet(), myWallet));

            logger.fine(myWallet::toString);
            callback.success(myWallet, null);
        } catch (RetrofitError error) {
            logger.failure(() -> error.getMessage());
            // The error is stored through errorHandler and reported through authenticator.failure,
            // which leads to getWallet's failure path.
            authenticator.failure(errorHandler.keepError(serviceErrorBuilder.from(error)));
        }
    }

    /**
     * Checks run in precedence order: expiry, archived, pending affidavit, redeemed date, gifted,
     * accepted-affidavit date; otherwise GETIT. For example, a gifted item that has also expired
     * is EXPIRED, and an archived item with a redeemed date is DELETED.
     */
    private StatusEnumResponse recognizeWalletItemStatus(WalletItem wi) {
        return isExpired(wi) ? StatusEnumResponse.EXPIRED
            : wi.isArchived() ? StatusEnumResponse.DELETED
            : wi.isAffidavitPending() ? StatusEnumResponse.PENDING
            : !TextUtils.isEmpty(wi.getRedeemedOn()) ? StatusEnumResponse.REDEEMED
            : wi.isGifed() ? StatusEnumResponse.GIFTED
            : !TextUtils.isEmpty(wi.getAffidavitAcceptedOn()) ? StatusEnumResponse.REDEEMED
            : StatusEnumResponse.GETIT;
    }

    private boolean isExpired(WalletItem walletItem) {
        return isExpired(promotionService.getCachedPromotionPeriod(), walletItem.getExpiresOn());
    }

    /**
     * An item counts as not expired whenever the promotion period or its server date is missing.
     */
    public static boolean isExpired(PromotionPeriod promotionPeriod, String expiredOn) {
        if (promotionPeriod != null) {
            Date currentTime = promotionPeriod.getServerCurrentDate();
            if (currentTime != null) {
                return isDateExpired(currentTime, expiredOn);
            }
        }
        return false;
    }

    /**
     * An empty expiry string, a null current date, or an expiry that fails to parse all count as
     * not expired. An expiry equal to the current server time counts as expired.
     */
    public static boolean isDateExpired(Date CurrentDate, String ExpiredOn) {
        if (TextUtils.isEmpty(ExpiredOn) || CurrentDate == null)
            return false;
        Date expirationTime = DateHelper.parseDate(ExpiredOn, DateHelper.getDateWithTimeFormat());

        if (expirationTime != null) {
            return hasReachedServerTime(CurrentDate, expirationTime);
        }
        return false;
    }

    /**
     * Only LIST items are time-gated: they become active once their awarded time is at or before
     * the server's current date. A LIST item whose awardedOn fails to parse counts as active, but
     * one checked with no cached server date counts as inactive. Other types are always active.
     */
    private boolean isActive(WalletItem walletItem) {
        if (walletItem.getType() == TypeEnumResponse.LIST) {
            String awardedOn = walletItem.getAwardedOn();

            Date awardedOnDate = DateHelper.parseDate(awardedOn, DateHelper.getDateWithTimeFormat());
            if (awardedOnDate != null) {
                return hasReachedServerTime(awardedOnDate);
            }
        }
        return true;
    }

    /**
     * Falls back to false, meaning not reached, when there is no cached promotion period or it has
     * no server date.
     */
    private boolean hasReachedServerTime(Date time) {
        PromotionPeriod promotionPeriod = promotionService.getCachedPromotionPeriod();
        if (promotionPeriod != null) {
            Date currentTime = promotionPeriod.getServerCurrentDate();
            if (currentTime != null) {
                return hasReachedServerTime(currentTime, time);
            }
        }
        return false;
    }

    /**
     * Compares epoch milliseconds, inclusively. With current 1000, time 1000 gives true and time
     * 1001 gives false. Both arguments must be non-null.
     */
    public static boolean hasReachedServerTime(Date currentTime, Date time) {
        return time.getTime() <= currentTime.getTime();
    }

}
