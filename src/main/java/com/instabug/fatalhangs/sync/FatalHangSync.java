/*
 * Final class with no fields or methods, so it holds no state.
 */
package com.instabug.fatalhangs.sync;

public final class FatalHangSync {
}
