/*
 * Supplies camera use-case config factories: each newInstance call builds a fresh
 * Camera2UseCaseConfigFactory from the Context it is given, with nothing cached between calls.
 */
package app.callbacks;

import android.content.Context;

import androidx.camera.camera2.internal.Camera2UseCaseConfigFactory;
import androidx.camera.core.impl.UseCaseConfigFactory;

public final class Camera2ConfigProvider implements UseCaseConfigFactory.Provider {
    @Override
    public final Camera2UseCaseConfigFactory newInstance(Context context) {
        return new Camera2UseCaseConfigFactory(context);
    }
}
