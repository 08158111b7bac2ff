package com.valsaro.commonssdk.models;

import androidx.annotation.Keep;

import com.valsaro.commonssdk.utils.AppLocale;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Process-wide settings of the sign-in SDKs: set by the Asdk wrapper at start, by the stored
 * feature config (ASDKConfiguration) and by the running flows.
 */
@Keep
public class RunTimeVariables {

    public static final RunTimeVariables instance = new RunTimeVariables();

    public static RunTimeVariables getInstance() {
        return instance;
    }

    private String clientId = "";
    private String environment = "";
    private String transId = "";
    private String sdkVersion = "";
    private int language = AppLocale.ENGLISH.getId();
    private long popTokenTTL = 86400;
    private long datRefreshRate = 4;
    private Map<String, String> oauthParams = new LinkedHashMap<>();
    private final Map<ConfigService, Boolean> configServices = new EnumMap<>(ConfigService.class);
    private boolean configServiceCalled;
    private String netAuthPriority = "EAPAKA";
    private String ssoCodeUrl = "";
    private final AtomicBoolean useRasRefactoredCode = new AtomicBoolean(false);
    private List<String> allowedCarriers = new ArrayList<>();

    private boolean agentInitialized;
    private boolean accessToken;
    private boolean authCode;
    private boolean silentLogin;
    private boolean keepMeLogin;
    private boolean bioRegistered;
    private boolean shouldDeleteCookies;
    private boolean webSession;
    private boolean fromNal;
    private boolean fromLogout;
    private boolean fromForgotPassword;
    private boolean clearCache;
    private boolean bioTokenFlow;
    private boolean canShowBioAuthenticationAfterLogout;
    private boolean spinnerBackgroundClear;
    private boolean lifeCycleEventsEnabled = true;
    private boolean rnRConfigTextHint;
    private boolean webFlowToolbarCloseIconClicked;

    private boolean notMeUser;
    private String notMeUserId;
    private String notMeSessionId;
    private String notMeSessionTtl;
    private String notMeUUID;
    private String notMeAccessToken;

    private String userId;
    private String acId;
    private String dorroTroDeviceId;
    private String webViewAction;
    private String displayType;
    private String fallBackLoginMessage = "";
    private LoginState login = LoginState.LOGGED_OUT;
    private CustomToolbar customToolbar = new CustomToolbar();

    public String getClientId() {
        return clientId;
    }

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }

    public String getEnvironment() {
        return environment;
    }

    public void setEnvironment(String environment) {
        this.environment = environment;
    }

    public String getTransId() {
        return transId;
    }

    public void setTransId(String transId) {
        this.transId = transId;
    }

    public String getSdkVersion() {
        return sdkVersion;
    }

    public void setSdkVersion(String sdkVersion) {
        this.sdkVersion = sdkVersion;
    }

    public int getLanguage() {
        return language;
    }

    public void setLanguage(int language) {
        this.language = language;
    }

    public long getPopTokenTTL() {
        return popTokenTTL;
    }

    public void setPopTokenTTL(long popTokenTTL) {
        this.popTokenTTL = popTokenTTL;
    }

    public long getDatRefreshRate() {
        return datRefreshRate;
    }

    public void setDatRefreshRate(long datRefreshRate) {
        this.datRefreshRate = datRefreshRate;
    }

    public Map<String, String> getOauthParams() {
        return oauthParams;
    }

    public void setOauthParams(Map<String, String> oauthParams) {
        this.oauthParams = oauthParams == null ? new LinkedHashMap<>() : oauthParams;
    }

    /**
     * Before a config has set a service, it counts as enabled, except the multi carrier token,
     * which ASDKConfiguration also defaults to off.
     */
    public boolean configServiceEnabled(ConfigService service) {
        Boolean enabled = configServices.get(service);
        if (enabled == null) {
            return service != ConfigService.MULTI_CARRIER_TOKEN;
        }
        return enabled;
    }

    public void setConfigServiceEnabled(ConfigService service, boolean enabled) {
        configServices.put(service, enabled);
    }

    public boolean isConfigServiceCalled() {
        return configServiceCalled;
    }

    public void setConfigServiceCalled(boolean configServiceCalled) {
        this.configServiceCalled = configServiceCalled;
    }

    public String getNetAuthPriority() {
        return netAuthPriority;
    }

    public void setNetAuthPriority(String netAuthPriority) {
        this.netAuthPriority = netAuthPriority;
    }

    public String getSsoCodeUrl() {
        return ssoCodeUrl;
    }

    public void setSsoCodeUrl(String ssoCodeUrl) {
        this.ssoCodeUrl = ssoCodeUrl;
    }

    public AtomicBoolean getUseRasRefactoredCode() {
        return useRasRefactoredCode;
    }

    public List<String> getAllowedCarriers() {
        return allowedCarriers;
    }

    public void setAllowedCarriers(List<String> allowedCarriers) {
        this.allowedCarriers = allowedCarriers;
    }

    public boolean isAgentInitialized() {
        return agentInitialized;
    }

    public void setAgentInitialized(boolean agentInitialized) {
        this.agentInitialized = agentInitialized;
    }

    public boolean isAccessToken() {
        return accessToken;
    }

    public void setAccessToken(boolean accessToken) {
        this.accessToken = accessToken;
    }

    public boolean isAuthCode() {
        return authCode;
    }

    public void setAuthCode(boolean authCode) {
        this.authCode = authCode;
    }

    public boolean isSilentLogin() {
        return silentLogin;
    }

    public void setSilentLogin(boolean silentLogin) {
        this.silentLogin = silentLogin;
    }

    public boolean isKeepMeLogin() {
        return keepMeLogin;
    }

    public boolean getKeepMeLogin() {
        return keepMeLogin;
    }

    public void setKeepMeLogin(boolean keepMeLogin) {
        this.keepMeLogin = keepMeLogin;
    }

    public boolean isBioRegistered() {
        return bioRegistered;
    }

    public void setBioRegistered(boolean bioRegistered) {
        this.bioRegistered = bioRegistered;
    }

    public boolean isShouldDeleteCookies() {
        return shouldDeleteCookies;
    }

    public boolean getShouldDeleteCookies() {
        return shouldDeleteCookies;
    }

    public void setShouldDeleteCookies(boolean shouldDeleteCookies) {
        this.shouldDeleteCookies = shouldDeleteCookies;
    }

    public boolean isWebSession() {
        return webSession;
    }

    public boolean getWebSession() {
        return webSession;
    }

    public void setWebSession(boolean webSession) {
        this.webSession = webSession;
    }

    public boolean isFromNal() {
        return fromNal;
    }

    public void setFromNal(boolean fromNal) {
        this.fromNal = fromNal;
    }

    public boolean isFromLogout() {
        return fromLogout;
    }

    public void setFromLogout(boolean fromLogout) {
        this.fromLogout = fromLogout;
    }

    public boolean isFromForgotPassword() {
        return fromForgotPassword;
    }

    public void setFromForgotPassword(boolean fromForgotPassword) {
        this.fromForgotPassword = fromForgotPassword;
    }

    public boolean isClearCache() {
        return clearCache;
    }

    public void setClearCache(boolean clearCache) {
        this.clearCache = clearCache;
    }

    public boolean isBioTokenFlow() {
        return bioTokenFlow;
    }

    public void setBioTokenFlow(boolean bioTokenFlow) {
        this.bioTokenFlow = bioTokenFlow;
    }

    public boolean isCanShowBioAuthenticationAfterLogout() {
        return canShowBioAuthenticationAfterLogout;
    }

    public void setCanShowBioAuthenticationAfterLogout(boolean canShowBioAuthenticationAfterLogout) {
        this.canShowBioAuthenticationAfterLogout = canShowBioAuthenticationAfterLogout;
    }

    public boolean isSpinnerBackgroundClear() {
        return spinnerBackgroundClear;
    }

    public void setSpinnerBackgroundClear(boolean spinnerBackgroundClear) {
        this.spinnerBackgroundClear = spinnerBackgroundClear;
    }

    public boolean isLifeCycleEventsEnabled() {
        return lifeCycleEventsEnabled;
    }

    public void setLifeCycleEventsEnabled(boolean lifeCycleEventsEnabled) {
        this.lifeCycleEventsEnabled = lifeCycleEventsEnabled;
    }

    public boolean isRnRConfigTextHint() {
        return rnRConfigTextHint;
    }

    public void setRnRConfigTextHint(boolean rnRConfigTextHint) {
        this.rnRConfigTextHint = rnRConfigTextHint;
    }

    public boolean isWebFlowToolbarCloseIconClicked() {
        return webFlowToolbarCloseIconClicked;
    }

    public boolean getWebFlowToolbarCloseIconClicked() {
        return webFlowToolbarCloseIconClicked;
    }

    public void setWebFlowToolbarCloseIconClicked(boolean webFlowToolbarCloseIconClicked) {
        this.webFlowToolbarCloseIconClicked = webFlowToolbarCloseIconClicked;
    }

    public boolean isNotMeUser() {
        return notMeUser;
    }

    public boolean getNotMeUser() {
        return notMeUser;
    }

    public void setNotMeUser(boolean notMeUser) {
        this.notMeUser = notMeUser;
    }

    public String getNotMeUserId() {
        return notMeUserId;
    }

    public void setNotMeUserId(String notMeUserId) {
        this.notMeUserId = notMeUserId;
    }

    public String getNotMeSessionId() {
        return notMeSessionId;
    }

    public void setNotMeSessionId(String notMeSessionId) {
        this.notMeSessionId = notMeSessionId;
    }

    public String getNotMeSessionTtl() {
        return notMeSessionTtl;
    }

    public void setNotMeSessionTtl(String notMeSessionTtl) {
        this.notMeSessionTtl = notMeSessionTtl;
    }

    public String getNotMeUUID() {
        return notMeUUID;
    }

    public void setNotMeUUID(String notMeUUID) {
        this.notMeUUID = notMeUUID;
    }

    public String getNotMeAccessToken() {
        return notMeAccessToken;
    }

    public void setNotMeAccessToken(String notMeAccessToken) {
        this.notMeAccessToken = notMeAccessToken;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getAcId() {
        return acId;
    }

    public void setAcId(String acId) {
        this.acId = acId;
    }

    public String getDorroTroDeviceId() {
        return dorroTroDeviceId;
    }

    public void setDorroTroDeviceId(String dorroTroDeviceId) {
        this.dorroTroDeviceId = dorroTroDeviceId;
    }

    public String getWebViewAction() {
        return webViewAction;
    }

    public void setWebViewAction(String webViewAction) {
        this.webViewAction = webViewAction;
    }

    public String getDisplayType() {
        return displayType;
    }

    public void setDisplayType(String displayType) {
        this.displayType = displayType;
    }

    public String getFallBackLoginMessage() {
        return fallBackLoginMessage;
    }

    public void setFallBackLoginMessage(String fallBackLoginMessage) {
        this.fallBackLoginMessage = fallBackLoginMessage;
    }

    public LoginState getLogin() {
        return login;
    }

    public void setLogin(LoginState login) {
        this.login = login;
    }

    public CustomToolbar getCustomToolbar() {
        return customToolbar;
    }

    public void setCustomToolbar(CustomToolbar customToolbar) {
        this.customToolbar = customToolbar == null ? new CustomToolbar() : customToolbar;
    }

    public boolean isWebFlowToolbarCustomized() {
        return customToolbar.getCustomize();
    }

    public boolean isWebFlowToolbarVisibility() {
        return customToolbar.getVisibility();
    }

    public int getWebFlowToolbarColor() {
        return customToolbar.getColor();
    }

    public int getWebFlowToolbarCloseIcon() {
        return customToolbar.getCloseIconDrawable();
    }
}
