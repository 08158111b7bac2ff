package com.valsaro.tmte.analytics.events;

/**
 * Analytics events of the rewards screens.
 */
public class AnalyticsEvent {

    /**
     * An event being built: the screen it happens on and what the user did.
     */
    public static class AnalyticsEventBuilder {
        private final String screen;
        private final String action;

        public AnalyticsEventBuilder(String screen, String action) {
            this.screen = screen;
            this.action = action;
        }

        public String getScreen() {
            return screen;
        }

        public String getAction() {
            return action;
        }
    }
}
