// Stand-in for the push SDK's campaign (com.belmenia.sdk), which no registry serves: its actions.
package com.belmenia.sdk;

import java.util.ArrayList;
import java.util.List;

public class Campaign {

    private final List<CampaignAction> actions = new ArrayList<>();

    public List<CampaignAction> getActions() {
        return actions;
    }

    public static class CampaignAction {
        public final String title;
        public final String url;

        public CampaignAction(String title, String url) {
            this.title = title;
            this.url = url;
        }
    }
}
