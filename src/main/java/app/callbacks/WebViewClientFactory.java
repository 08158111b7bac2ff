/*
 * Builds a new InAppMessageWebViewClient on each create call, each one from the held display
 * adapter's a field.
 */
package app.callbacks;

import com.urbanairship.android.layout.util.Factory;
import com.urbanairship.iam.InAppMessageWebViewClient;
import com.urbanairship.iam.layout.AirshipLayoutDisplayAdapter;

public final class WebViewClientFactory implements Factory {
    public final AirshipLayoutDisplayAdapter adapter;

    public WebViewClientFactory(AirshipLayoutDisplayAdapter adapter) {
        this.adapter = adapter;
    }

    @Override // com.urbanairship.android.layout.util.Factory
    public final Object create() {
        AirshipLayoutDisplayAdapter adapter = this.adapter;
        // Throws NullPointerException before any client is built if the factory was given a null
        // adapter.
        adapter.getClass();
        return new InAppMessageWebViewClient(adapter.a);
    }
}
