/*
 * RxJava map step that takes the DAT string from each DatResponse without checking isSuccess.
 */
package login;

import com.valsaro.datsdk.model.DatResponse;

import io.reactivex.functions.Function;

public final class DatTokenMapper implements Function<DatResponse, String> {

    @Override
    public final String apply(DatResponse it) {
        return it.getDatToken();
    }
}
