package login;

import com.valsaro.datsdk.model.DatResponse;

import io.reactivex.functions.Function;

/**
 * Extracts the DAT token from a {@link DatResponse}.
 */
public final class DatTokenExtractor implements Function<DatResponse, String> {
    /**
     * Does not check isSuccess; it reads the token of any response.
     */
    @Override
    public String apply(DatResponse r) {
        return r.getDatToken();
    }
}
