/*
 * Maps each DAT response to its DAT token string, with no success check.
 */
package login;

import com.valsaro.datsdk.model.DatResponse;

import io.reactivex.functions.Function;

public final class DatTokenExtractor2 implements Function<DatResponse, String> {
    public final String apply(DatResponse it) {
        return it.getDatToken();
    }
}
