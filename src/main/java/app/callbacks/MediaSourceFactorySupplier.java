/*
 * Creates a MediaSource.Factory by reflection from the stored class each time get runs, using its
 * public no-argument constructor; no instance is cached.
 */
package app.callbacks;

import androidx.media3.exoplayer.source.MediaSource;

import com.google.common.base.Supplier;

public final class MediaSourceFactorySupplier implements Supplier {
    public final Class factoryClass;

    public MediaSourceFactorySupplier(Class factoryClass) {
        this.factoryClass = factoryClass;
    }

    @Override
    public final Object get() {
        Class factoryClass = this.factoryClass;
        try {
            return (MediaSource.Factory) factoryClass.getConstructor(new Class[0]).newInstance(new Object[0]);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
