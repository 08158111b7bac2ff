// Stand-in for the push SDK's campaign store (com.belmenia.sdk), which no registry serves.
package com.belmenia.sdk;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class Campaigns {

    public final Map<String, Campaign> campaigns = new ConcurrentHashMap<>();
}
