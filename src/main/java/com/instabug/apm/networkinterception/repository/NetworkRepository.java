/*
 * Repository contract with a single clear operation that takes and returns nothing.
 */
package com.instabug.apm.networkinterception.repository;

public interface NetworkRepository {
    void clear();

}
