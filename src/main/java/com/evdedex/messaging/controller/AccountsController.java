/*
 * Looks up the AmsAccount stored for a brand ID and derives per-brand connection data from it:
 * certificate pinning keys, the connection params cache, the websocket URL, auth params, service
 * domains, the consumer token and two mode flags. Every accessor goes through getAccount. When no
 * account exists for the brand, an accessor logs an error and returns a neutral value (an empty
 * list, null or false), so callers must handle those values. Nothing in this class adds entries to
 * the map.
 */
package com.evdedex.messaging.controller;

import android.net.Uri;
import android.text.TextUtils;

import com.evdedex.infra.Clearable;
import com.evdedex.infra.auth.LPAuthenticationParams;
import com.evdedex.infra.auth.LPAuthenticationType;
import com.evdedex.infra.errors.ErrorCode;
import com.evdedex.infra.log.LPLog;
import com.evdedex.infra.managers.ConsumerManager;
import com.evdedex.messaging.controller.connection.ConnectionParamsCache;
import com.evdedex.messaging.model.AmsAccount;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

/**
 * This class maps brand IDs to account objects (containing account-specific information)
 */
public class AccountsController implements Clearable {

    /**
     * Declared as a raw HashMap, so getAccount has to cast each value back to AmsAccount.
     */
    public final HashMap accountsByBrandId = new HashMap<String, AmsAccount>();   // maps brand id to an account object
    public final ClientProperties clientProperties;                              // client properties object


    public AccountsController(ClientProperties clientProperties) {
        this.clientProperties = clientProperties;
    }

    /**
     * Returns null when the brand has no entry; every other accessor checks for that null before
     * reading the account.
     */
    public final AmsAccount getAccount(String brandId) {
        return (AmsAccount) this.accountsByBrandId.get(brandId);
    }

    /**
     * Picks the keys in this order: the account's own auth params, then the current consumer's
     * auth params, then a new empty list. An unknown brand yields Collections.emptyList(), which
     * is immutable, so callers should not add to the result.
     */
    public final List getCertificatePinningKeys(String brandId) {
        AmsAccount account = this.getAccount(brandId);
        if (account == null) {
            LPLog.error("AccountsController", ErrorCode.ERR_00000162, "getCertificatePinningKeys: getAccount returns null for brand with id: " + brandId);
            return (List) Collections.emptyList();
        } else {
            LPAuthenticationParams authParams = account.authParams;
            ArrayList pinningKeys;
            if (authParams != null) {
                pinningKeys = authParams.certificatePinningKeys;
            } else {
                // Fall back to the keys of the current consumer
                ConsumerManager consumerManager = account.consumerManager;
                // With no current consumer this branch is skipped and the fresh empty list below
                // is returned.
                if (consumerManager.getConsumer() != null) {
                    LPAuthenticationParams consumerAuthParams = consumerManager.getConsumer().lpAuthenticationParams;
                    if (consumerAuthParams != null) {
                        return consumerAuthParams.certificatePinningKeys;
                    }
                }

                pinningKeys = new ArrayList();
            }

            return pinningKeys;
        }
    }

    /**
     * An unknown brand yields null, not a new cache.
     */
    public final ConnectionParamsCache getConnectionParamsCache(String brandId) {
        AmsAccount account = this.getAccount(brandId);
        if (account == null) {
            LPLog.error("AccountsController", ErrorCode.ERR_00000162, "getConnectionParamsCache: getAccount returns null for brand with id: " + brandId);
            return null;
        } else {
            return account.connectionParamsCache;
        }
    }

    /**
     * Returns the connection URL for connecting to a particular brand ID
     *
     * @param sKey Brand ID
     * @return The new connection URL
     */
    public final String getConnectionUrl(String sKey) {
        AmsAccount account = this.getAccount(sKey);
        if (account == null) {
            LPLog.error("AccountsController", ErrorCode.ERR_00000162, "getConnectionUrl: getAccount returns null for brand with id: " + sKey);
            return null;
        } else {
            String domain = account.getServiceDomain("asyncMessagingEnt");
            String token = account.getConsumerToken();
            if (!TextUtils.isEmpty(domain) && !TextUtils.isEmpty(token)) {
                Uri uri = Uri.parse(String.format("wss://%1$s/ws_api/account/%2$s/messaging/consumer", domain, sKey));
                Uri.Builder builder = uri.buildUpon();
                // Appends the version as a query parameter after the path through Uri.Builder.
                builder.appendQueryParameter("v", String.valueOf(3));
                return builder.build().toString();
            } else {
                return null;
            }
        }
    }

    /**
     * Builds the same URL as getConnectionUrl under the same domain and token conditions, but
     * leaves out the v query parameter.
     */
    public final String getConnectionUrlForLogs(String sKey) {
        AmsAccount account = this.getAccount(sKey);
        if (account == null) {
            LPLog.error("AccountsController", ErrorCode.ERR_00000162, "getConnectionUrlForLogs: getAccount returns null for brand with id: " + sKey);
            return null;
        } else {
            String domain = account.getServiceDomain("asyncMessagingEnt");
            String token = account.getConsumerToken();
            return !TextUtils.isEmpty(domain) && !TextUtils.isEmpty(token) ? String.format("wss://%1$s/ws_api/account/%2$s/messaging/consumer", domain, sKey) : null;
        }
    }

    /**
     * Returns the stored params as they are, possibly null, with no fallback to the consumer as
     * getCertificatePinningKeys has.
     */
    public final LPAuthenticationParams getLPAuthenticationParams(String sKey) {
        AmsAccount account = this.getAccount(sKey);
        if (account == null) {
            LPLog.error("AccountsController", ErrorCode.ERR_00000162, "getLPAuthenticationParams: getAccount returns null for brand with id: " + sKey);
            return null;
        } else {
            return account.authParams;
        }
    }

    /**
     * Returns only the domain registered for the named service, the same lookup getConnectionUrl
     * makes for asyncMessagingEnt.
     */
    public final String getServiceUrl(String sKey, String serviceName) {
        AmsAccount account = this.getAccount(sKey);
        if (account == null) {
            LPLog.error("AccountsController", ErrorCode.ERR_00000162, "getServiceUrl: getAccount returns null for brand with id: " + sKey);
            return null;
        } else {
            return account.getServiceDomain(serviceName);
        }
    }

    public final String getToken(String sKey) {
        AmsAccount account = this.getAccount(sKey);
        if (account == null) {
            LPLog.error("AccountsController", ErrorCode.ERR_00000162, "getToken: getAccount returns null for brand with id: " + sKey);
            return null;
        } else {
            return account.getConsumerToken();
        }
    }

    public final boolean isAutoMessagesEnabled(String sKey) {
        AmsAccount account = this.getAccount(sKey);
        if (account == null) {
            LPLog.error("AccountsController", ErrorCode.ERR_00000162, "isAutoMessagesEnabled: getAccount returns null for brand with id: " + sKey);
            return false;
        } else {
            return account.connectionParamsCache.autoMessagesEnabled;
        }
    }

    public final boolean isInUnAuthMode(String sKey) {
        AmsAccount account = this.getAccount(sKey);
        if (account == null) {
            LPLog.error("AccountsController", ErrorCode.ERR_00000162, "isInUnAuthMode: getAccount returns null for brand with id: " + sKey);
            return false;
        } else {
            // Needs both stored auth params and the UN_AUTH type; missing params count as
            // authenticated mode.
            return account.authParams != null && account.authParams.authType == LPAuthenticationType.UN_AUTH;
        }
    }

}
