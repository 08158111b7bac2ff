package com.valsaro.tuesdays.services.net.models;

import com.valsaro.tuesdays.prizelogic.model.Wallet;

/**
 * A wallet and where it came from: the server, the cache, or a temporary one.
 */
public class WalletResult {

    private Wallet wallet;
    private WalletSourceType sourceType;

    public Wallet getWallet() {
        return wallet;
    }

    public void setWallet(Wallet wallet) {
        this.wallet = wallet;
    }

    public WalletSourceType getSourceType() {
        return sourceType;
    }

    public void setSourceType(WalletSourceType sourceType) {
        this.sourceType = sourceType;
    }
}
