/*
 * Abstract toolbar base that sets the navigation button's content description when it is built,
 * and offers empty hooks for agent name, brand id and full-image mode that subclasses may
 * override. Only the conversations-history state and the title's accessibility-heading flag are
 * acted on here.
 */
package com.evdedex.infra.messaging_ui.toolbar;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import com.evdedex.infra.LPConversationsHistoryStateToDisplay;
import com.evdedex.infra.configuration.Configuration;

public abstract class LPToolBar extends Toolbar {

    public LPConversationsHistoryStateToDisplay conversationsHistoryState;
    public boolean fullImageMode;

    public LPToolBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        Resources res = getContext().getResources();
        // The configured string wins; a null or empty value falls back to the resource string on
        // the next lines.
        String navigationContentDescription = Configuration.getString(2132022872);
        if (TextUtils.isEmpty(navigationContentDescription)) {
            navigationContentDescription = res.getString(2132017168);
        }
        setNavigationContentDescription(navigationContentDescription);
    }

    /**
     * Set agent details
     */
    public void setAgentName(String agentName) {}

    public void setBrandId(String brandId) {
    }

    /**
     * Set whether to present an image in large view mode
     */
    public void setFullImageMode(boolean fullImageMode) {}

    /**
     * Set the current @LPConversationsHistoryStateToDisplay option
     */
    public void setConversationsHistoryStateToDisplay(LPConversationsHistoryStateToDisplay conversationsHistoryState) {
        this.conversationsHistoryState = conversationsHistoryState;
    }


    /**
     * A null title is ignored, so callers may pass the result of a view lookup that found nothing.
     */
    public void setTitleAsAccessibilityHeading(@Nullable View title) {
        if (title != null) {
            title.setAccessibilityHeading(true);
        }
    }

}
