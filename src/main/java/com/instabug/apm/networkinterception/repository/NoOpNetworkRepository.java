/*
 * NetworkRepository whose clear method has an empty body, so calling it changes nothing.
 */
package com.instabug.apm.networkinterception.repository;

public final class NoOpNetworkRepository implements NetworkRepository {


    @Override
    public void clear() {

    }
}
