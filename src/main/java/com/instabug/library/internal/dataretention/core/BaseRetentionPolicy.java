/*
 * Base for policies that turn a RetentionSource into an ordered list of disposables to delete.
 */
package com.instabug.library.internal.dataretention.core;

import java.util.LinkedList;

public abstract class BaseRetentionPolicy {

    public BaseRetentionPolicy(RetentionSource source) {
        this.source = source;
    }

    public final RetentionSource source;

    public abstract LinkedList<DataDisposable> createDisposables();

}
