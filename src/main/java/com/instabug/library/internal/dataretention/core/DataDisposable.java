/*
 * Contract for anything that can be disposed, plus a composite that disposes a group of them in
 * one call.
 */
package com.instabug.library.internal.dataretention.core;

import java.util.Collection;
import java.util.LinkedList;

public interface DataDisposable {
    void dispose();

    class CompositeDisposable implements DataDisposable {

        public final Collection<DataDisposable> disposables;

        public CompositeDisposable(LinkedList<DataDisposable> disposables) {
            this.disposables = disposables;
        }

        @Override
        public final void dispose() {
            // Children are disposed in collection order; an exception from one of them stops the
            // rest.
            for (DataDisposable d : disposables) {
                d.dispose();
            }
        }
    }
}
