/*
 * Names the three origins a wallet result can come from: temporary, cache or server.
 */
package com.valsaro.tuesdays.services.net.models;

public enum WalletSourceType {
    TEMPORARY,
    FROM_CACHE,
    FROM_SERVER
}
