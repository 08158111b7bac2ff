/*
 * Declares a mapping from a GeneralRequest to an ObservableSource of JSONObject, the function
 * shape RxJava takes for a flatMap step.
 */
package bas;

import com.valsaro.commonssdk.models.GeneralRequest;

import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import org.json.JSONObject;

/**
 * Always fails with a NullPointerException.
 */
public final class AuthInitJsonMapper implements Function<GeneralRequest, ObservableSource<JSONObject>> {

    @Override
    public ObservableSource<JSONObject> apply(GeneralRequest generalRequest) throws Exception {
        throw null;
    }
}
