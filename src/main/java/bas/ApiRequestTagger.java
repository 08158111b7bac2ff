package bas;

import com.valsaro.commonssdk.models.GeneralRequest;

import io.reactivex.functions.Consumer;

import kotlin.Pair;

/**
 * Builds the route and provider tags of a request, then always fails with a NullPointerException.
 */
public final class ApiRequestTagger implements Consumer<GeneralRequest> {

    @Override
    public void accept(GeneralRequest generalRequest) throws Exception {
        new Pair<String, String>("apiRoute", generalRequest.getUrl());
        new Pair<String, String>("apiProvider", "bas");
        throw null;
    }
}
