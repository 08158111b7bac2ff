/*
 * Sends gift, archive, redeem and detail requests for wallet offers to the prize engine's offers
 * API. Each public entry point first checks connectivity. When online, it runs the request inside
 * Authenticator.execute, and the private request method calls the matching endpoint with a bearer
 * token built from the active user's access token. Success clears the shared ErrorHandler (except
 * for the detail request) and forwards the result to the caller's ServiceCallback. Failures are
 * converted by ServiceErrorBuilder, stored with errorHandler.keepError and passed to
 * authenticator.failure. When offline, gift, archive and redeem change the cached wallet item's
 * status, queue an OverdueRequest and report success at once.
 */
package com.valsaro.tuesdays.services.net.providers;

import com.valsaro.tuesdays.components.connection.ConnectivityReceiver;
import com.valsaro.tuesdays.components.connection.OverdueRequest;
import com.valsaro.tuesdays.components.connection.PrizesToValidateEnum;
import com.valsaro.tuesdays.logging.KLogger;
import com.valsaro.tuesdays.prizelogic.TokenHelper;
import com.valsaro.tuesdays.prizelogic.model.OfferResponse;
import com.valsaro.tuesdays.prizelogic.model.StatusEnumResponse;
import com.valsaro.tuesdays.prizelogic.model.WalletItem;
import com.valsaro.tuesdays.services.AppService;
import com.valsaro.tuesdays.services.PrizeEngine;
import com.valsaro.tuesdays.services.accounts.UserProvider;
import com.valsaro.tuesdays.services.net.Authenticator;
import com.valsaro.tuesdays.services.net.ErrorHandler;
import com.valsaro.tuesdays.services.net.ServiceError;
import com.valsaro.tuesdays.services.net.ServiceErrorBuilder;
import com.valsaro.tuesdays.services.net.helpers.DateHelper;
import com.valsaro.tuesdays.services.net.listeners.ServiceCallback;
import com.valsaro.tuesdays.services.tracking.TrackKeys;
import com.valsaro.tuesdays.services.tracking.TrackingSystem;

import java.util.Date;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class OfferUpdater {

	protected AppService appService;
	protected UserProvider userProvider;
	protected WalletProvider walletProvider;
	protected PrizeEngine prizeEngine;
	protected ErrorHandler errorHandler;
	protected ServiceErrorBuilder serviceErrorBuilder;
	protected KLogger logger;
	protected TrackingSystem trackingSystem;
	protected ConnectivityReceiver connectivityReceiver;

	/**
	 * Must run once the fields are set and before any method logs, because it names the logger
	 * used by every fine and warning call below.
	 */
	protected void afterInject() {
		logger.init("OfferUpdater");
	}

	/*Async methods*/
	public void getGiftCodeAsync(final String offerConfirmationKey, final ServiceCallback<String> callback) {
		if(connectivityReceiver.isInternetConnection()) {
			Authenticator.execute(
					authenticator -> _giftOffer(offerConfirmationKey, callback, authenticator),
					error -> callback.failure(error)
			);
		} else {
			// Offline: update the cached item and queue the request for later
			WalletItem walletItemById = userProvider.getActiveUser().getWalletHashMap().get(offerConfirmationKey);
			// A missing wallet item only skips the local status change; the overdue request is
			// still queued and success is still reported.
			if(walletItemById != null) {
				walletItemById.setStatus(StatusEnumResponse.GIFTED);
			}
			userProvider.getActiveUser().getRequestsQueue().add(new OverdueRequest(offerConfirmationKey, PrizesToValidateEnum.REDEEM));
			// Persists both the status change and the new queue entry; the caller then gets an
			// empty string and a null Response, so callbacks must not assume a response exists.
			userProvider.updateUserInCache();
			callback.success( "" , null);
		}
	}

	public void archiveOfferAsync(String offerId, ServiceCallback<String> callback) {
		logger.fine(ArchiveOfferLogSupplier.create());
		if(connectivityReceiver.isInternetConnection()) {
			Authenticator.execute(
					authenticator -> _archiveOffer(offerId, callback, authenticator),
					error -> callback.failure(error)
			);
		} else {
			// Offline: update the cached item and queue the request for later
			WalletItem walletItemById = userProvider.getActiveUser().getWalletHashMap().get(offerId);
			if(walletItemById != null) {
				walletItemById.setStatus(StatusEnumResponse.DELETED);
			}
			userProvider.getActiveUser().getRequestsQueue().add(new OverdueRequest(offerId, PrizesToValidateEnum.DELETE));
			userProvider.updateUserInCache();
			callback.success( "" , null);
		}
	}

	public void getOfferDetails(String offerId, ServiceCallback<OfferResponse> callback) {
		logger.fine(GetOfferDetailsLogSupplier.create());
		if(connectivityReceiver.isInternetConnection()) {
			Authenticator.execute(
					authenticator -> requestOfferDetails(offerId, callback, authenticator),
					error -> callback.failure(error)
			);
		} else {
			// Details cannot be served offline, so the caller gets ServiceError.fromCode(-1)
			// without any request being sent or queued.
			callback.failure(ServiceError.fromCode(-1));
		}

	}

	public void redeemOfferAsync(String offerKey, String offerContentKey, boolean isRetry, final ServiceCallback<String> callback) {
		logger.fine(RedeemOfferLogSupplier.create());
		if(connectivityReceiver.isInternetConnection()) {
			Authenticator.execute(
					authenticator -> {
						// A retry calls retryRedeemPOST with only offerKey; offerContentKey is
						// used solely by the first-attempt path, for its tracking event.
						if (isRetry) {
							_retryRedeemOffer(offerKey, callback, authenticator);
						} else {
							_redeemOffer(offerKey, offerContentKey, callback, authenticator);
						}
					},
					error -> callback.failure(error)
			);
		} else {
			// Offline: update the cached item and queue the request for later
			WalletItem walletItemById = userProvider.getActiveUser().getWalletHashMap().get(offerKey);
			if(walletItemById != null) {
				walletItemById.setStatus(StatusEnumResponse.REDEEMED);
			}
			// Offline redemption queues a REDEEM request keyed by offerKey alone, so neither
			// offerContentKey nor isRetry is kept for the later replay.
			userProvider.getActiveUser().getRequestsQueue().add(new OverdueRequest(offerKey, PrizesToValidateEnum.REDEEM));
			userProvider.updateUserInCache();
			callback.success( "" , null);
		}
	}
	/*Async methods end*/

	/*Requests*/
	private void requestOfferDetails(String offerId, final ServiceCallback<OfferResponse> callback, Authenticator authenticator) {
		// Culture is read on every call, so a change in app data applies to the next details
		// request.
		String culture = appService.getAppData().getCulture();

		prizeEngine.getOffersApi().offersDetailsGET(TokenHelper.getBearerToken(userProvider.getActiveUser().getAccessToken()), offerId, culture, new Callback<OfferResponse>() {
			@Override
			public void success(OfferResponse offerResponse, Response response) {
				// When the Date header parses, the server's time replaces the response's server
				// date; a null parse leaves serverDate untouched.
				Date date = DateHelper.parseServerDateFromHeaderResponse(response);
				if (date != null) offerResponse.setServerDate(date);
				callback.success(offerResponse, response);
			}

			@Override
			public void failure(RetrofitError error) {
				// Failures go to the authenticator rather than to the caller's callback, unlike
				// the success path just above.
				authenticator.failure(errorHandler.keepError(serviceErrorBuilder.from(error)));
			}
		});
	}

	private void _giftOffer(String offerId, final ServiceCallback<String> callback, Authenticator authenticator) {
		prizeEngine.getOffersApi().giftUsingPOST(offerId, TokenHelper.getBearerToken(userProvider.getActiveUser().getAccessToken()), new Callback<String>() {
			@Override
			public void success(String giftCode, Response response) {
				// The error handler is cleared before the gift code is handed on; the tracking
				// event fires only after the caller's callback returns, so an exception thrown
				// there skips it.
				errorHandler.clear();
				callback.success(giftCode, response);
				trackingSystem.reportEvent(TrackKeys.getPrizeEngine().getPrizeGifted());
			}

			@Override
			public void failure(RetrofitError error) {
				authenticator.failure(errorHandler.keepError(serviceErrorBuilder.from(error)));
				trackingSystem.reportEvent(TrackKeys.getPrizeEngine().getPrizeGiftFailed());
			}
		});
	}

	private void _archiveOffer(String offerId, final ServiceCallback<String> callback, Authenticator authenticator) {
		// The try catches a RetrofitError thrown synchronously by archivePOST itself, while the
		// callback's failure method handles errors delivered later; both end in
		// authenticator.failure, and only the log message tells them apart.
		try {
			prizeEngine.getOffersApi().archivePOST(offerId, TokenHelper.getBearerToken(userProvider.getActiveUser().getAccessToken()), new Callback<OfferResponse>() {
				@Override
				public void success(OfferResponse offerResponse, Response response) {
					errorHandler.clear();
					// The archived offer body is ignored; callers get an empty string plus the raw
					// Response.
					callback.success("", response);
				}
				@Override
				public void failure(RetrofitError error) {
					authenticator.failure(errorHandler.keepError(serviceErrorBuilder.from(error)));
					logger.warning(ArchiveOfferCallbackFailureLogSupplier.create(), error);
				}
			});
		} catch (RetrofitError re) {
			authenticator.failure(errorHandler.keepError(serviceErrorBuilder.from(re)));
			logger.warning(ArchiveOfferFailureLogSupplier.create(), re);
		}
	}

	private void _redeemOffer(String offerKey, String offerContentKey, final ServiceCallback<String> callback, Authenticator authenticator) {
		try {
			prizeEngine.getOffersApi().redeemPOST(offerKey, TokenHelper.getBearerToken(userProvider.getActiveUser().getAccessToken()), new Callback<OfferResponse>() {
				@Override
				public void success(OfferResponse offerResponse, Response response) {
					errorHandler.clear();
					// The redemption code from the body becomes the callback's result, and
					// offerContentKey is reported to tracking as the OfferId attribute.
					callback.success(offerResponse.getRedemptionCode(), response);
					trackingSystem.reportNewEvent("PrizeEngine", "RedeemOffer", TrackKeys.EventKey.EVENT_PL_OfferRedeem_OfferId_Success, "OfferId", offerContentKey);
				}
				@Override
				public void failure(RetrofitError error) {
					// Logging and tracking run before authenticator.failure here, the reverse of
					// the order used in the archive path.
					logger.warning(RedeemOfferCallbackFailureLogSupplier.create(), error);
					trackingSystem.reportNewEvent("PrizeEngine", "RedeemOffer", TrackKeys.EventKey.EVENT_PL_OfferRedeem_OfferId_Failure, "OfferId", offerContentKey);
					authenticator.failure(errorHandler.keepError(serviceErrorBuilder.from(error)));
				}
			});
		} catch (RetrofitError re) {
			logger.warning(RedeemOfferFailureLogSupplier.create(), re);
			authenticator.failure(errorHandler.keepError(serviceErrorBuilder.from(re)));
		}
	}

	private void _retryRedeemOffer(String offerKey, final ServiceCallback<String> callback, Authenticator authenticator) {
		try {
			// Mirrors _redeemOffer but calls retryRedeemPOST and reports the getPrizeRedeemed and
			// getPrizeRedeemedFailed tracking keys, with no offer id.
			prizeEngine.getOffersApi().retryRedeemPOST(offerKey, TokenHelper.getBearerToken(userProvider.getActiveUser().getAccessToken()), new Callback<OfferResponse>() {
				@Override
				public void success(OfferResponse offerResponse, Response response) {
					errorHandler.clear();
					callback.success(offerResponse.getRedemptionCode(), response);
					trackingSystem.reportEvent(TrackKeys.getPrizeEngine().getPrizeRedeemed());
				}
				@Override
				public void failure(RetrofitError error) {
					logger.warning(RetryRedeemOfferCallbackFailureLogSupplier.create(), error);
					trackingSystem.reportEvent(TrackKeys.getPrizeEngine().getPrizeRedeemedFailed());
					authenticator.failure(errorHandler.keepError(serviceErrorBuilder.from(error)));
				}
			});
		} catch (RetrofitError re) {
			logger.warning(RetryRedeemOfferFailureLogSupplier.create(), re);
			authenticator.failure(errorHandler.keepError(serviceErrorBuilder.from(re)));
		}
	}
	/*Requests end*/
}
