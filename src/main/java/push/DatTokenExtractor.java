/*
 * Maps a DAT response to its token string, the same conversion that DatTokenMapper performs.
 */
package push;

import com.valsaro.datsdk.model.DatResponse;

import io.reactivex.functions.Function;

public final class DatTokenExtractor implements Function<DatResponse, String> {

    @Override
    public String apply(DatResponse datResponse) {
        return datResponse.getDatToken();
    }
}
