/*
 * Changes the status of a prize in the user's wallet, either redeeming it or archiving it. When
 * there is a connection, each public method runs its server call through Authenticator.execute
 * with a private method that sends an asynchronous Retrofit POST carrying the active user's bearer
 * token. On success the shared error handler is cleared and the caller's callback is called; on
 * failure the built service error is stored and passed to the authenticator. Offline, the prize is
 * marked locally, an OverdueRequest is queued on the active user, the user is re-cached, and the
 * callback succeeds at once.
 */
package com.valsaro.tuesdays.services.net.providers;

import com.valsaro.tuesdays.components.connection.ConnectivityReceiver;
import com.valsaro.tuesdays.components.connection.OverdueRequest;
import com.valsaro.tuesdays.components.connection.PrizesToValidateEnum;
import com.valsaro.tuesdays.logging.KLogger;
import com.valsaro.tuesdays.prizelogic.TokenHelper;
import com.valsaro.tuesdays.prizelogic.model.PrizeResponse;
import com.valsaro.tuesdays.prizelogic.model.StatusEnumResponse;
import com.valsaro.tuesdays.prizelogic.model.WalletItem;
import com.valsaro.tuesdays.services.PrizeEngine;
import com.valsaro.tuesdays.services.accounts.UserProvider;
import com.valsaro.tuesdays.services.net.Authenticator;
import com.valsaro.tuesdays.services.net.ErrorHandler;
import com.valsaro.tuesdays.services.net.ServiceErrorBuilder;
import com.valsaro.tuesdays.services.net.listeners.ServiceCallback;
import com.valsaro.tuesdays.services.tracking.TrackKeys;
import com.valsaro.tuesdays.services.tracking.TrackingSystem;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class PrizeUpdater {

	protected PrizeEngine prizeEngine;

	protected ErrorHandler errorHandler;

	protected WalletProvider walletProvider;

	protected TrackingSystem trackingSystem;

	protected ServiceErrorBuilder serviceErrorBuilder;

	protected UserProvider userProvider;

	protected ConnectivityReceiver connectivityReceiver;

	protected KLogger logger;

	public PrizeUpdater() {
		//intentionally left blank
	}

	/**
	 * Runs after the protected fields are set, and only names the logger.
	 */
	protected void afterInject() {
		this.logger.init("PrizeUpdater");
	}

	public void redeemPrizeAsync(final String prizeInstanceKey, final String prizeContentKey, final ServiceCallback<PrizeResponse> callback) {
		this.logger.fine(() -> null);
		// 1) if internet connection is present we will try and perform an actual call
		// 2) if not we present a fake success screen to the user and then we cache this in the queue
		if(connectivityReceiver.isInternetConnection()) {
			// Errors raised by Authenticator.execute go straight to the callback, while server
			// errors from _redeemPrize reach the caller only through authenticator.failure.
			Authenticator.execute(authenticator -> PrizeUpdater.this._redeemPrize(prizeInstanceKey, prizeContentKey, callback, authenticator),
					error -> callback.failure(error));
		}
		else {

			// The wallet item can be absent from the map, and then only the queued request records
			// the redemption.
			WalletItem item = userProvider.getActiveUser().getWalletHashMap().get(prizeInstanceKey);
			if(item != null) {
				item.setStatus(StatusEnumResponse.REDEEMED);
			}
			// The request is queued whether or not the item was found.
			userProvider.getActiveUser().getRequestsQueue().add(new OverdueRequest(prizeInstanceKey, PrizesToValidateEnum.REDEEM));
			// The cache is updated after both the status change and the queue entry, so the stored
			// user holds both.
			userProvider.updateUserInCache();

			// The caller gets an empty PrizeResponse and a null Response instead of server data.
			callback.success(new PrizeResponse(), null);
		}




	}

	public void archivePrizeAsync(final String prizeInstanceKey, final ServiceCallback<String> callback) {
		this.logger.fine(() -> null);
		if(connectivityReceiver.isInternetConnection()) {
			// Follows the same online and offline split as redeemPrizeAsync, with archive marked
			// as DELETED and queued as DELETE.
			Authenticator.execute(authenticator -> PrizeUpdater.this._archivePrize(prizeInstanceKey, callback, authenticator), error -> callback.failure(error));
		}
		else {


			WalletItem item = userProvider.getActiveUser().getWalletHashMap().get(prizeInstanceKey);
			if(item != null) {
				item.setStatus(StatusEnumResponse.DELETED);
			}
			userProvider.getActiveUser().getRequestsQueue().add(new OverdueRequest(prizeInstanceKey, PrizesToValidateEnum.DELETE));
			userProvider.updateUserInCache();

			// The offline success passes an empty string and a null Response.
			callback.success("", null);
		}


	}

	private void _redeemPrize(String token, final String prizeContentKey, final ServiceCallback<PrizeResponse> callback, final Authenticator
			authenticator) {

		try {

			// The first argument receives the prize instance key passed in by redeemPrizeAsync.
			// The bearer token is built from the active user's access token at the moment of the
			// call.
			this.prizeEngine.getPrizesApi().redeemUsingPOST(token, TokenHelper.getBearerToken(this.userProvider.getActiveUser().getAccessToken()), new Callback<PrizeResponse>() {
				@Override
				public void success(PrizeResponse prizeResponse, Response response) {
					PrizeUpdater.this.logger.fine(() -> null);
					// The error handler is cleared before the callback runs, so the callback never
					// sees an error left over from an earlier request.
					PrizeUpdater.this.errorHandler.clear();
					callback.success(prizeResponse, response);

					// Tracking happens after the callback and is keyed by the prize content key,
					// not the instance key.
					PrizeUpdater.this.trackingSystem.reportNewEvent("PrizeEngine", "RedeemPrize", TrackKeys.EventKey.EVENT_PL_PrizeRedeem_PrizeId_Success,
							"PrizeId", prizeContentKey);
					PrizeUpdater.this.trackingSystem.reportEvent(TrackKeys.getPrizeEngine().getPrizeRedeemed());
				}

				@Override
				public void failure(RetrofitError retrofitError) {
					// The value returned by keepError, which is the error built from the Retrofit
					// failure, is what the authenticator receives.
					authenticator.failure(PrizeUpdater.this.errorHandler.keepError(PrizeUpdater.this.serviceErrorBuilder.from(retrofitError)));
					PrizeUpdater.this.logger.warning(() -> null, retrofitError);
					PrizeUpdater.this.trackingSystem.reportNewEvent("PrizeEngine", "RedeemPrize", TrackKeys.EventKey
							.EVENT_PL_PrizeRedeem_PrizeId_Failure, "PrizeId", prizeContentKey);
					PrizeUpdater.this.trackingSystem.reportEvent(TrackKeys.getPrizeEngine().getPrizeRedeemedFailed());
				}
			});

		}
		catch(RetrofitError retrofitError) {
			// Handles a RetrofitError thrown while the request is being issued. The error is
			// reported the same way as an asynchronous failure, but no tracking event is sent.
			authenticator.failure(this.errorHandler.keepError(this.serviceErrorBuilder.from(retrofitError)));
			this.logger.warning(() -> null, retrofitError);
		}
	}

	private void _archivePrize(final String prizeInstanceKey, final ServiceCallback<String> callback, final Authenticator authenticator) {
		try {

			PrizeUpdater.this.prizeEngine.getPrizesApi().archivePOST(prizeInstanceKey,
					TokenHelper.getBearerToken(PrizeUpdater.this.userProvider.getActiveUser().getAccessToken()), new Callback<PrizeResponse>() {
						@Override
						public void success(PrizeResponse prizeResponse, Response response) {
							PrizeUpdater.this.errorHandler.clear();
							// The server's PrizeResponse is discarded, and the callback receives
							// an empty string.
							callback.success("", response);
						}

						@Override
						public void failure(RetrofitError retrofitError) {
							authenticator.failure(PrizeUpdater.this.errorHandler.keepError(PrizeUpdater.this.serviceErrorBuilder.from(retrofitError)));
							PrizeUpdater.this.logger.warning(() -> null, retrofitError);
						}
					});
		}
		catch(RetrofitError retrofitError) {
			this.logger.warning(() -> null, retrofitError);
			authenticator.failure(this.errorHandler.keepError(this.serviceErrorBuilder.from(retrofitError)));
		}
	}

}
