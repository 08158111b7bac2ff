/*
 * InputStream subclass that declares an empty nested StreamListener interface. It overrides
 * single-byte read, ranged read, mark, reset and skip as final, so subclasses cannot replace them.
 */
package com.instabug.apm.networkinterception.utils;

import java.io.InputStream;

public class InterceptedInputStream extends InputStream {

    public interface StreamListener {
    }

    //region InputStream

    @Override
    public final int read() {
        throw null;
    }

    @Override
    public final int read(byte[] b, int off, int len) {
        throw null;
    }

    @Override
    public final void mark(int readLimit) {
        throw null;
    }

    @Override
    public final void reset() {
        throw null;
    }

    @Override
    public final long skip(long skipNumber) {
        throw null;
    }
    //endregion

}
