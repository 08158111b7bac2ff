/*
 * Handles Lottie composition load failures. The result object is treated as a Throwable;
 * network-style exceptions are logged through Logger and swallowed, and every other throwable is
 * rethrown wrapped in an IllegalStateException.
 */
package app.callbacks;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieListener;
import com.airbnb.lottie.utils.Logger;
import com.airbnb.lottie.utils.Utils;

import java.io.InterruptedIOException;
import java.net.ProtocolException;
import java.net.SocketException;
import java.net.UnknownHostException;
import java.net.UnknownServiceException;
import java.nio.channels.ClosedChannelException;

import javax.net.ssl.SSLException;

public final class CompositionErrorListener implements LottieListener {
    @Override
    public final void onResult(Object obj) {
        // Any result that is not a Throwable fails this cast with a ClassCastException.
        Throwable throwable = (Throwable) obj;
        int i = LottieAnimationView.e;
        ThreadLocal threadLocal = Utils.a;
        boolean networkError = false;
        // Network failures are only logged; anything else is treated as a parse failure
        boolean isNetworkException = (throwable instanceof SocketException) || (throwable instanceof ClosedChannelException) || (throwable instanceof InterruptedIOException) || (throwable instanceof ProtocolException) || (throwable instanceof SSLException) || (throwable instanceof UnknownHostException) || (throwable instanceof UnknownServiceException);
        if (isNetworkException) {
            networkError = true;
        }
        // instanceof also matches subclasses, so a SocketTimeoutException, being an
        // InterruptedIOException, takes the logging branch.
        if (networkError) {
            Logger.c("Unable to load composition.", throwable);
        } else {
            // The wrapper keeps the original throwable as its cause.
            throw new IllegalStateException("Unable to parse composition", throwable);
        }
    }
}
