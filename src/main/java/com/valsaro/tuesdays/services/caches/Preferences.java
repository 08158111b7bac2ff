package com.valsaro.tuesdays.services.caches;

/**
 * Where the prize logic, authentication, CMS and utils back ends are, and the switches of the
 * testing form.
 */
public class Preferences {

    public static boolean DEBUG = false;
    public static boolean UI_DEBUG = false;
    public static boolean PRIZE_LOGIC_PROD = true;
    public static boolean PRIZE_LOGIC_QA_ON_DAY = false;
    public static boolean PRIZE_LOGIC_QA_OFF_DAY = false;

    private static String mockServerHostName;

    /**
     * A host picked on the testing form; it goes before the configured back end.
     */
    public static void setMockServerHostName(String hostName) {
        mockServerHostName = hostName;
    }

    /**
     * The back end named by the tworld.backend.url system property when it is set.
     */
    private static String backEnd() {
        if (mockServerHostName != null) {
            return mockServerHostName;
        }
        String url = System.getProperty("tworld.backend.url");
        return url != null ? url.replaceAll("/+$", "") + "/tuesdays" : "https://prizelogic.example";
    }

    public String getPrizeEngineEndpoint() {
        return backEnd() + "/api";
    }

    public String getAuthenticationEndpoint() {
        return backEnd();
    }

    public String getCmsEndpoint() {
        return backEnd() + "/cms";
    }

    public static String getUtilsEndpoint() {
        return backEnd() + "/utils";
    }

    public static String getCmsUserName() {
        return "tuesdays";
    }

    public static String getCmsPassword() {
        return "tuesdays";
    }

    public static String getClientId() {
        return "tuesdays";
    }
}
