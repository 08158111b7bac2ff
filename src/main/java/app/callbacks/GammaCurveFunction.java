package app.callbacks;

import androidx.compose.ui.graphics.colorspace.DoubleFunction;

public final class GammaCurveFunction implements DoubleFunction {
    public final int kind;
    public final double gamma;

    public GammaCurveFunction(double gamma, int i) {
        this.kind = i;
        this.gamma = gamma;
    }

    // Kind 0 raises to 1/gamma, any other kind to gamma; negative input is clamped to 0
    @Override // androidx.compose.ui.graphics.colorspace.DoubleFunction
    public final double a(double v) {
        switch (this.kind) {
            case 0:
                return Math.pow(v < 0.0d ? 0.0d : v, 1.0d / this.gamma);
            default:
                return Math.pow(v < 0.0d ? 0.0d : v, this.gamma);
        }
    }
}
