/*
 * Supplies the views a ViewSwitcher cycles through: each makeView call builds a new centered
 * ImageView that fills its parent, using the owning BaseEnterMessage's context.
 */
package app.callbacks;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ViewSwitcher;

import com.evdedex.infra.ui.view.uicomponents.BaseEnterMessage;

public final class EnterMessageViewFactory implements ViewSwitcher.ViewFactory {
    public final BaseEnterMessage owner;

    public EnterMessageViewFactory(BaseEnterMessage baseEnterMessage) {
        this.owner = baseEnterMessage;
    }

    @Override
    public final View makeView() {
        int enterMessageValue = BaseEnterMessage.G;
        ImageView imageView = new ImageView(this.owner.getContext());
        imageView.setScaleType(ImageView.ScaleType.CENTER);
        // -1 is MATCH_PARENT for both width and height, so the image fills the switcher's frame.
        imageView.setLayoutParams(new FrameLayout.LayoutParams(-1, -1));
        return imageView;
    }
}
