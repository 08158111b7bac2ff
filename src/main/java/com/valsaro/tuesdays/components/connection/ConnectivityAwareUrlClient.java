/*
 * OkHttp client subclass that holds a fragment changer and a connectivity receiver, both filled in
 * by its generated singleton subclass, plus a settable wrapped client.
 */
package com.valsaro.tuesdays.components.connection;

import com.squareup.okhttp.OkHttpClient;
import com.valsaro.tuesdays.components.ChangeFragment;

public class ConnectivityAwareUrlClient extends OkHttpClient {

    protected ChangeFragment changeFragment;

    protected ConnectivityReceiver connectivityReceiver;

    private OkHttpClient wrappedClient;

    public void setWrappedClient(OkHttpClient client) {
        this.wrappedClient = client;
    }
}
