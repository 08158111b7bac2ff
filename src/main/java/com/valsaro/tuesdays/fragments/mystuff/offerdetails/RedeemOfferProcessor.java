/*
 * Drives one offer redemption and polls until it ends. execute stores the callbacks, then either
 * sends a retry redeem (when the last known status is Failed) or fetches the offer details.
 * Details pass through transferStatusPursue and handelTransferStatus, which choose success,
 * failure with a ServiceError code, a new redeem, or a delayed re-fetch while the status is
 * Processing or Queued. Each delayed re-fetch runs on the caller's executor, which sleeps 3
 * seconds and then calls loadDetails, forming the poll loop. cancel only sets stopped; each step
 * checks that flag and calls stop, which clears the state instead of reporting.
 */
package com.valsaro.tuesdays.fragments.mystuff.offerdetails;

import android.text.TextUtils;

import com.valsaro.tuesdays.R;
import com.valsaro.tuesdays.activities.Consumer;
import com.valsaro.tuesdays.logging.KLogger;
import com.valsaro.tuesdays.prizelogic.model.OfferResponse;
import com.valsaro.tuesdays.services.net.PrizeService;
import com.valsaro.tuesdays.services.net.ServiceError;
import com.valsaro.tuesdays.services.net.listeners.ServiceCallback;
import com.valsaro.tuesdays.services.net.providers.WalletProvider;

import retrofit.client.Response;

/**
 * Redeems an offer and polls its details until the transfer completes or fails.
 */
public class RedeemOfferProcessor {
    private final static KLogger logger = new KLogger();

    static {
        logger.init("RedeemOfferProcessor");
    }

    protected PrizeService prizeService;
    protected WalletProvider walletProvider;

    /**
     * Runs the delayed poll task; the caller decides which thread that is, and the task blocks it
     * for 3 seconds.
     */
    private Consumer<Runnable> executorService;
    private Consumer<OfferResponse> onSuccess;
    private Consumer<ServiceError> onFailed;
    private Runnable onProcessing;
    private String confirmationKey;
    /**
     * Last details received. It is kept between execute calls unless stop cleared it, so the next
     * execute can read its status.
     */
    private OfferResponse offerResponse;
    private boolean forceRedeem;
    private StringProvider stringProvider;
    private boolean isWorking;
    private boolean stopped;

    public void execute(final StringProvider stringProvider, final String confirmationKey, boolean forceRedeem, final Consumer<OfferResponse> onSuccess,
                        final Consumer<ServiceError> onFailed, final Runnable onProcessing, Consumer<Runnable> executorService) {
        logger.fine(() -> "execute");

        // A second execute while a request or poll is in flight is ignored, and its callbacks are
        // dropped.
        if (isWorking) {
            logger.fine(() -> "execute: already working");
            return;
        }

        this.confirmationKey = confirmationKey;
        this.onSuccess = onSuccess;
        this.onFailed = onFailed;
        this.stringProvider = stringProvider;
        this.forceRedeem = forceRedeem;
        this.executorService = executorService;
        this.stopped = false;
        this.onProcessing = onProcessing;

        // extra validations
        if (confirmationKey == null || stringProvider == null || onSuccess == null || onFailed == null) {
            throw new IllegalStateException();
        }

        // A response kept from an earlier run with status Failed sends a retry redeem straight
        // away, without reloading the details first.
        if (isRedeemFailed()) {
            redeemOffer();
        } else {
            loadDetails();
        }
    }

    /**
     * Requests already sent are not aborted; the next checkpoint that sees stopped calls stop, and
     * neither callback fires.
     */
    public void cancel() {
        this.stopped = true;
    }

    /**
     * Queued is handled the same as Processing, so both statuses lead to another poll.
     */
    public boolean isProcessing() {
        return offerResponse != null &&
                offerResponse.getTransferStatus() != null &&
                (offerResponse.getTransferStatus().equals("Processing") ||
                offerResponse.getTransferStatus().equals("Queued"));
    }

    public boolean isRedeemFailed() {
        return  offerResponse != null &&
                offerResponse.getTransferStatus() != null &&
                offerResponse.getTransferStatus().equals("Failed");
    }

    public String getOfferRedemptionCode() {
        return offerResponse != null ? offerResponse.getRedemptionCode() : "";
    }

    public boolean isWorking(){
        return isWorking;
    }

    protected void onSuccessUI() {
        logger.fine(() -> "onSuccessUI");

        isWorking = false;

        // A cancelled run ends by clearing its state instead of reporting the result.
        if (stopped) {
            stop();
        } else if(onSuccess != null) {
            onSuccess.run(offerResponse);
        }
    }

    protected void onFailedUI(ServiceError error) {
        logger.fine(() -> "onFailedUI");

        isWorking = false;

        if (stopped) {
            stop();
        } else {
            logger.fine(() -> "onFailedUI: " + error);
            if(onFailed != null) {
                onFailed.run(error);
            }
        }
    }

    /**
     * A response whose status is null or empty means no transfer was recorded for the offer.
     */
    private boolean wasNeverRedeem() {
        return offerResponse != null && TextUtils.isEmpty(offerResponse.getTransferStatus());
    }

    private void loadDetails() {
        logger.fine(() -> "loadDetails");

        if (stopped) {
            stop();
            return;
        }

        isWorking = true;
        prizeService.getOfferDetails(confirmationKey, new ServiceCallback<OfferResponse>() {
            @Override
            public void success(OfferResponse offerResponse, Response response) {
                logger.fine(() -> "getOfferDetails success");

                // A response that arrives after cancel is discarded.
                if (stopped) {
                    stop();
                    return;
                }

                RedeemOfferProcessor.this.offerResponse = offerResponse;
                transferStatusPursue();
            }

            @Override
            public void failure(ServiceError error) {
                handleOfferDetailsFailure(error);
            }
        });
    }

    private void handleOfferDetailsFailure(ServiceError error) {
        // A code of -1 is treated as still in progress: a placeholder with status Processing is
        // set, so handelTransferStatus(false, false) reaches the isProcessing branch and schedules
        // another poll. Any other code fails with -4.
        if (error.getCode() == -1) {
            setOfferResponseAsProcessing();
            handelTransferStatus(false, false);
        } else {
            onFailedUI(ServiceError.fromCode(-4));
        }
    }

    private void transferStatusPursue() {
        if (offerResponse != null) {
            if (offerResponse.getTransferStatus() != null) {
                boolean isCompleted = offerResponse.getTransferStatus().equals("Completed");
                // Expiry compares the server date with expiresOn, so the device clock plays no
                // part.
                boolean isExpired = WalletProvider.isDateExpired(offerResponse.getServerDate(), offerResponse.getExpiresOn());

                handelTransferStatus(isCompleted, isExpired);
            } else if (forceRedeem) {
                redeemOffer();
            } else{
                isWorking = false;
            }
        } else {
            onFailedUI(ServiceError.fromCode(-4));
        }
    }

    /**
     * Branch order decides the result. Completed beats expired, and expired beats processing, so a
     * Processing offer that has passed expiresOn fails with -200 instead of polling again.
     */
    private void handelTransferStatus(boolean isCompleted, boolean isExpired) {
        if (isCompleted) {

            // Clears the wallet cache so later wallet reads reflect the redeemed offer.
            walletProvider.clearCache();

            // everything is ok, offer was redeemed
            onSuccessUI();
        } else if (isExpired) {

            onFailedUI(ServiceError.fromCode(-200));
        } else if (isProcessing()) {

            onProcessingCall();
            loadDetailsDelayed();
        } else if (isRedeemFailed()) {

            onFailedUI(ServiceError.fromCode(-4));
        } else if (wasNeverRedeem() && forceRedeem){

            redeemOffer();
        } else if (wasNeverRedeem() && !forceRedeem){

            onFailedUI(ServiceError.fromCode(-5));
        }else{
            onFailedUI(ServiceError.fromCode(-4));
        }
    }

    /**
     * The placeholder carries only a status, so getOfferRedemptionCode returns null and
     * redeemOffer would send a null content key.
     */
    private void setOfferResponseAsProcessing() {
        offerResponse = new OfferResponse();
        offerResponse.setTransferStatus("Processing");
    }

    protected void onProcessingCall() {
        if (onProcessing != null) {
            onProcessing.run();
        }
    }

    private void redeemOffer() {
        logger.fine(() -> "redeemOffer");

        if (stopped) {
            stop();
            return;
        }

        isWorking = true;

        if (offerResponse == null) {
            onFailed.run(new ServiceError(stringProvider.getString(R.string.unknown_error)));
        }

        // This is true only when the previous status was Failed, for example on the path taken
        // from execute.
        boolean retryRedeem = isRedeemFailed();

        logger.fine(() -> "redeemOffer: retryRedeem = " + retryRedeem);

        // Sends an empty content key when no response is held.
        prizeService.redeemOfferAsync(confirmationKey, offerResponse != null ? offerResponse.getContentKey() : "", retryRedeem, new ServiceCallback<String>() {
            @Override
            public void success(String s, Response response) {
                loadDetailsDelayed();
            }

            @Override
            public void failure(ServiceError error) {
                // Code 1005 is handled like success: the details are polled to learn the real
                // status.
                if (error.getCode() == 1005) {
                    loadDetailsDelayed();
                } else {
                    onFailedUI(error);
                }
            }
        });
    }

    private void loadDetailsDelayed() {
        logger.fine(() -> "loadDetailsDelayed");

        if (stopped) {
            stop();
            return;
        }

        executorService.run(() -> {
            if (stopped) {
                stop();
                return;
            }

            try {
                // An interrupted sleep is logged and the details are still loaded.
                Thread.sleep(3000);
            } catch (InterruptedException e) {
                logger.failure(e::getMessage);
            }

            loadDetails();
        });
    }

    /**
     * After stop, confirmationKey and the callbacks are null, so only a fresh execute can start
     * another run.
     */
    private void stop() {
        logger.fine(() -> "stop");

        onSuccess = null;
        onFailed = null;
        confirmationKey = null;
        offerResponse = null;
        isWorking = false;
        executorService = null;
    }

    /**
     * Resolves string resource ids; it supplies the unknown_error message used in redeemOffer.
     */
    public interface StringProvider {
        String getString(int id);
    }
}
