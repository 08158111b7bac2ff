/*
 * Receives primer dialog events: which CTA was pressed, and a clicked link with its analytics
 * event builder.
 */
package com.valsaro.tmte.models.primermodal;

import com.valsaro.tmte.analytics.events.AnalyticsEvent;

public interface TMTPrimerDialogCallback {

    void onPrimerDialogCtaClick(boolean isCtaAccept);

    void onDeepLinkClick(String link, boolean isOpenLink, AnalyticsEvent.AnalyticsEventBuilder eventBuilder);
}
