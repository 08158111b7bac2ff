/*
 * Wraps another ImageAnalysis.Analyzer and passes each image straight to it, so the wrapped
 * analyzer receives the same SettableImageProxy.
 */
package app.callbacks;

import androidx.camera.core.ImageAnalysis;
import androidx.camera.core.SettableImageProxy;

public final class ImageAnalysisDelegate implements ImageAnalysis.Analyzer {
    public final ImageAnalysis.Analyzer analyzer;

    public ImageAnalysisDelegate(final ImageAnalysis.Analyzer analyzer) {
        this.analyzer = analyzer;
    }

    @Override
    public final void a(SettableImageProxy image) {
        ImageAnalysis.Defaults defaults = ImageAnalysis.s;
        analyzer.a(image);
    }
}
