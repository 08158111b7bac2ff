/*
 * Serializable record of one user's session and app state: msisdn, access and refresh tokens with
 * an expiry, promotion and offer bookkeeping, a wallet and a queue of overdue requests. Mostly
 * plain accessors; getWallet and getRequestsQueue create their objects on first access so they
 * never return null, and a few predicates derive state from the stored fields.
 */
package com.valsaro.tuesdays.contracts;

import com.valsaro.tuesdays.components.connection.OverdueRequest;
import com.valsaro.tuesdays.prizelogic.model.TypeOfUserEnumResponse;
import com.valsaro.tuesdays.prizelogic.model.Wallet;
import com.valsaro.tuesdays.prizelogic.model.WalletItem;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;

public class User implements Serializable {

    // Member Variables
    // =========================================================================
    private String msisdn;
    private String refreshToken;
    private String token;
    /**
     * Read and written only through getExpiresOn and setExpiresOn.
     */
    private long expiresIn;

    /**
     * Compared by isAlreadyPlayed against the server's current promotion date.
     */
    private long lastPlayedPromotionDate;

    private String codeVerification;

    private String analyticsUserId;

    private String clientId;

    private boolean isTermsConditionAccepted;

    private boolean isEligible;
    private Wallet wallet;

    /**
     * Key of the last core offer shown; isCoreOfferPopUpShown matches new keys against it.
     */
    private String coreOfferPoppedUpContentKey;
    private TypeOfUserEnumResponse userType;

    private long lastOffersAssignTime;
    /**
     * Null until getRequestsQueue first runs.
     */
    private ArrayList<OverdueRequest> requestsQueue;

    private String authenticationScope;

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    private String state;

    public ArrayList<OverdueRequest> getRequestsQueue() {
        // Creates the list on first use and returns the live field, so items a caller adds or
        // removes stay in this user object.
        if (requestsQueue == null)
            requestsQueue = new ArrayList<OverdueRequest>();
        return requestsQueue;
    }

    public TypeOfUserEnumResponse getUserType() {
        return userType;
    }

    public void setUserType(final TypeOfUserEnumResponse userType) {
        this.userType = userType;
    }

    public String getAuthenticationScope() {
        return authenticationScope;
    }

    public void setAuthenticationScope(String authenticationScope) {
        this.authenticationScope = authenticationScope;
    }

    public String getAccessToken() {
        return token;
    }

    public void setAccessToken(String token) {
        this.token = token;
    }

    public HashMap<String, WalletItem> getWalletHashMap() {
        // Builds a new map on every call keyed by confirmation key; if two items share a key the
        // later one in the wallet's order wins, and a null wallet gives an empty map.
        HashMap<String, WalletItem> walletMap = new HashMap<String, WalletItem>();
        if (wallet != null) {
            for (WalletItem walletItem : wallet.getWalletItems())
                walletMap.put(walletItem.getConfirmationKey(), walletItem);
        }

        return walletMap;
    }

    public Wallet getWallet() {
        // Lazily creates an empty wallet, so unlike the null check in getWalletHashMap this getter
        // always returns a stored object.
        if (wallet == null)
            wallet = new Wallet();
        return wallet;
    }

    public void setWallet(final Wallet wallet) {
        this.wallet = wallet;
    }

    public String getRefreshToken() {
        return refreshToken != null ? refreshToken : null;
    }

    public void setRefreshToken(final String refreshToken) {
        this.refreshToken = refreshToken;
    }

    /**
     * @return long value of time stamp when token is expired
     */
    public long getExpiresOn() {
        return expiresIn;
    }

    /**
     * @param expiresOn long value of TimeStamp till the token is valid
     */
    public void setExpiresOn(final long expiresOn) {
        expiresIn = expiresOn;
    }

    public String getMsisdn() {
        return msisdn;
    }

    public void setMsisdn(final String msisdn) {
        this.msisdn = msisdn;
    }

    public void setIsTermsConditionAccepted(final boolean isTermsConditionAccepted) {
        this.isTermsConditionAccepted = isTermsConditionAccepted;
    }

    public String getClientId() {
        return clientId;
    }

    public void setClientId(final String clientId) {
        this.clientId = clientId;
    }

    public String getAnalyticsUserId() {
        return analyticsUserId;
    }

    public void setAnalyticsUserId(final String analyticsUserId) {
        this.analyticsUserId = analyticsUserId;
    }

    public String getCodeVerification() {
        return codeVerification;
    }

    public void setCodeVerification(final String codeVerification) {
        this.codeVerification = codeVerification;
    }

    public boolean isUserSignedUp() {
        // Signed up means a non-null, non-empty refresh token; setting it to null or an empty
        // string makes this false.
        return refreshToken != null && refreshToken.length() > 0;
    }

    /**
     * Sets the date of last played promotion
     */
    public void setLastPlayedPromotionDate(long lastPlayedPromotionDate) {
        this.lastPlayedPromotionDate = lastPlayedPromotionDate;
    }

    /**
     * Checks if the current promotion has been played or not
     *
     * @param currentServerPromotionDate current promotion date returned from server
     */
    public boolean isAlreadyPlayed(long currentServerPromotionDate) {
        // Exact equality with the stored date: while the field is still at its default 0, a server
        // date of 0 counts as played and any other value does not.
        return currentServerPromotionDate == lastPlayedPromotionDate;
    }

    /**
     * Sets the isEligible flag to be true or false.
     */
    public void setIsEligible(boolean isEligible) {
        this.isEligible = isEligible;
    }

    /**
     * Sets the content key of the last core offer that was shown.
     *
     * @param coreOfferPoppedUpContentKey content key of the last core offer shown
     */
    public void setCoreOfferPoppedUpContentKey(String coreOfferPoppedUpContentKey) {
        this.coreOfferPoppedUpContentKey = coreOfferPoppedUpContentKey;
    }

    /**
     * Checks if a specific core offer has been shown.
     *
     * @return true if the core offer has been shown, false otherwise
     */
    public boolean isCoreOfferPopUpShown(String newCoreOfferContentKey) {
        // A null or empty stored key always yields false; otherwise it is a case-sensitive match,
        // so stored "X" with argument "X" returns true and with "x" returns false.
        return (coreOfferPoppedUpContentKey != null && !coreOfferPoppedUpContentKey.equals("")) && coreOfferPoppedUpContentKey.equals(newCoreOfferContentKey);
    }

    public long getLastOffersAssignTime() {
        return lastOffersAssignTime;
    }

    public void setLastOffersAssignTime(long lastOffersAssignTime) {
        this.lastOffersAssignTime = lastOffersAssignTime;
    }
}
