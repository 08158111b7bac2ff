/*
 * Maps every Throwable to an empty string and ignores the error itself.
 */
package auth.models;

import io.reactivex.functions.Function;

public final class ErrorToEmptyString implements Function<Throwable, String> {

    @Override
    public String apply(Throwable throwable) {
        return "";
    }
}
