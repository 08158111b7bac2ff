package login;

import com.valsaro.nalactivitysdk.models.WebViewAction;

import io.reactivex.functions.Consumer;

/**
 * Subscribed in the LoginViewModel constructor for the model's whole lifetime.
 */
public final class WebViewActionHandler implements Consumer<WebViewAction> {
    @Override
    public final void accept(WebViewAction action) {
        // Web view actions are received but not handled here
    }
}
