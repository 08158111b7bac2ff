/*
 * Decides whether the installed app is older than the version published in CMS content and reports
 * the answer to a Boolean Consumer. isAppOutOfDateAsync fetches the "appversion" content and takes
 * the "version" zone. It parses the server text and the installed versionName into major, minor
 * and build numbers, then compares them part by part. A request error, a missing zone, an
 * unreadable version or a thrown exception each report false. The latest answer is kept in
 * isOutOfDate for isAppOutOfDate, and AppVersionProvider_ overrides onUIThread and onSuccessUI to
 * run them on the main thread.
 */
package com.valsaro.tuesdays.components;

import android.content.Context;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.valsaro.tuesdays.activities.Consumer;
import com.valsaro.tuesdays.logging.KLogger;
import com.valsaro.tuesdays.prizelogic.model.ContentKeyResponse;
import com.valsaro.tuesdays.prizelogic.model.ZoneResponse;
import com.valsaro.tuesdays.services.cms.CmsService;
import com.valsaro.tuesdays.services.net.ServiceError;
import com.valsaro.tuesdays.services.net.listeners.ServiceCallback;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import retrofit.client.Response;

public class AppVersionProvider {

    protected CmsService cmsService;

    /**
     * Matches text containing "ANDROID:" (checked after upper-casing) and captures the first run
     * of digits and dots after it, skipping any other characters in between. For example, "ios
     * 3.0; android: v2.4.1" gives "2.4.1". Because the leading .* is greedy, a second "ANDROID:"
     * in the text wins over the first.
     */
    private Pattern pattern = Pattern.compile(".*ANDROID:[^0-9\\.]*([0-9\\.]+).*");

    /**
     * Cache for the installed versionName, filled on the first successful lookup in getVersion.
     */
    private String appVersion;

    /**
     * Result of the latest check: false until a check ends, and cleared again at the start of each
     * validation.
     */
    private boolean isOutOfDate;

    public boolean isAppOutOfDate() {
        return isOutOfDate;
    }

    protected KLogger logger;

    protected Context context;

    /**
     * Called by AppVersionProvider_.init_ after logger, cmsService and context are assigned, so
     * logger is set here.
     */
    protected void afterInject() {
        logger.init("AppVersionProvider");
    }

    public void isAppOutOfDateAsyncUI(Consumer<Boolean> onSuccess) {
        // Wraps the consumer so its call goes through onUIThread; in AppVersionProvider_ that
        // posts it to the main thread even when the result was produced on another thread.
        isAppOutOfDateAsync((element) -> onUIThread(() -> onSuccess.run(element)));
    }

    // The generated subclass posts this to the UI thread
    protected void onUIThread(Runnable runnable) {
        // In this base class the task runs at once on the calling thread.
        runnable.run();
    }

    public void isAppOutOfDateAsync(Consumer<Boolean> onSuccess) {
        logger.fine(CheckStartedMessage.create());
        cmsService.getContent("appversion", true, new ServiceCallback<ContentKeyResponse>() {
            @Override
            public void success(ContentKeyResponse contentKeyResponses, Response response) {
                logger.fine(ResponseReceivedMessage.create());
                try {
                    // Any exception thrown while validating is logged and reported as false.
                    validateCmsResponse(onSuccess, contentKeyResponses);
                } catch (Exception e) {
                    logger.warning(ValidationFailedMessage.create(e), e);
                    onSuccessUI(onSuccess, false);
                }
            }

            @Override
            public void failure(ServiceError errorResponse) {
                // A failed request is reported as up to date
                onSuccessUI(onSuccess, false);
            }
        });
    }

    private void validateCmsResponse(Consumer<Boolean> onSuccess, ContentKeyResponse contentKeyResponse) {
        // Installed versionName, or an empty string when the package lookup fails; convert turns
        // that into null, which ends in a false result.
        String appVersion = getVersion(context);
        // Cleared first so a true left from an earlier check does not survive when this one ends
        // in the equal-versions branch, which never touches the field.
        isOutOfDate = false;
        // Null here means the response or its version zone was missing and false has already been
        // reported, so nothing more happens.
        String cmsAppVersion = validateCmsAppVersion(onSuccess, contentKeyResponse);
        if (cmsAppVersion != null) {
            logger.fine(VersionsMessage.create(appVersion, cmsAppVersion));
            AppVersion currentAppVersion = convert(appVersion, false);
            // The server text is first read in its "ANDROID:" form. If the pattern does not match,
            // the next step reads it like the installed version, keeping only digits and dots, so
            // a plain "2.3.1" still parses.
            AppVersion serverAppVersion = convert(cmsAppVersion, true);
            if (serverAppVersion == null) {
                serverAppVersion = convert(cmsAppVersion, false);
            }
            logger.fine(ParsedVersionsMessage.create(
                    currentAppVersion,
                    serverAppVersion));
            // True means a result was already reported, from a differing part or an unreadable
            // version; only fully equal versions reach this branch.
            if (!compareAppVersion(onSuccess, serverAppVersion, currentAppVersion)) {
                // Versions are equal; report as up to date
                onSuccess.run(false);
            }
        }
    }

    /**
     * Compares major, then minor, then build, and the first differing part decides. E.g. server
     * 2.1.0 against current 2.0.9 reports out of date at the minor step. Returns false only when
     * all parts are equal.
     */
    private boolean compareAppVersion(Consumer<Boolean> onSuccess, AppVersion serverAppVersion, AppVersion currentAppVersion) {
        // Both versions must be parsed; convert returns null for an empty installed version, or
        // for an empty server text even after the fallback.
        if (currentAppVersion != null && serverAppVersion != null) {
            if (compareAppVersion(serverAppVersion.getMajor(), currentAppVersion.getMajor(), onSuccess)) {
                return true;
            } else if (compareAppVersion(serverAppVersion.getMinor(), currentAppVersion.getMinor(), onSuccess)) {
                return true;
            } else if (compareAppVersion(serverAppVersion.getBuild(), currentAppVersion.getBuild(), onSuccess)) {
                return true;
            }
        } else {
            // A version could not be parsed; report as up to date
            onSuccessUI(onSuccess, false);
            // Returns true so the caller does not also report the equal-versions result.
            return true;
        }
        return false;
    }

    private boolean compareAppVersion(int serverAppVersion, int currentAppVersion, Consumer<Boolean> onSuccess) {
        // Current newer than server, e.g. current 3.0.0 against server 2.9.9, counts as up to date
        // and stops the comparison at this part.
        if (currentAppVersion > serverAppVersion) {
            onSuccessUI(onSuccess, false);
        } else if (currentAppVersion < serverAppVersion) {
            // Set here as well as in onSuccessUI because AppVersionProvider_ runs onSuccessUI
            // later on the main thread; this way isAppOutOfDate is already true when this method
            // returns.
            isOutOfDate = true;
            onSuccessUI(onSuccess, true);
        } else {
            // Equal part: the caller moves on to the next one.
            return false;
        }
        return true;
    }

    private String validateCmsAppVersion(Consumer<Boolean> onSuccess, ContentKeyResponse contentKeyResponse) {
        String cmsAppVersion = null;
        // A null response, a missing zone or a zone with null contents each report false at once
        // and return null, which validateCmsResponse treats as already handled.
        if (contentKeyResponse == null) {
            onSuccessUI(onSuccess, false);
        } else {
            ZoneResponse zoneResponse = contentKeyResponse.getZone("version");
            if (zoneResponse == null || zoneResponse.getContents() == null) {
                onSuccessUI(onSuccess, false);
            } else {
                cmsAppVersion = zoneResponse.getContents();
            }
        }
        return cmsAppVersion;
    }

    // The generated subclass posts this to the UI thread
    protected void onSuccessUI(Consumer<Boolean> onSuccess, boolean isAppOutOfDate) {
        logger.fine(OutOfDateMessage.create(isAppOutOfDate));
        // The result is stored before the consumer is called, so isAppOutOfDate already matches it
        // inside the callback.
        isOutOfDate = isAppOutOfDate;
        onSuccess.run(isAppOutOfDate);
    }

    private AppVersion convert(String version, boolean formatAsServerVersion) {
        AppVersion appVersion = null;
        // Null or empty text gives null, which the comparison treats as unreadable.
        if (!TextUtils.isEmpty(version)) {
            String cleanedVersion;
            if (formatAsServerVersion) {
                // Upper-cased first so "android:" matches in any letter case.
                Matcher matcher = pattern.matcher(version.toUpperCase());
                if (matcher.matches()) {
                    cleanedVersion = matcher.group(1);
                } else {
                    // Invalid server version
                    return appVersion;
                }
            } else {
                // The installed version keeps only digits and dots, e.g. "2.0.9-beta" becomes
                // "2.0.9".
                cleanedVersion = version.replaceAll("[^0-9\\.]+", "");
            }
            String[] cmsAppVersionStrings = cleanedVersion.split("\\.");
            Integer currentMajor = cmsAppVersionStrings.length > 0 ? parseInt(cmsAppVersionStrings[0]) : 0;
            Integer currentMinor = cmsAppVersionStrings.length > 1 ? parseInt(cmsAppVersionStrings[1]) : 0;
            Integer currentBuild = cmsAppVersionStrings.length > 2 ? parseInt(cmsAppVersionStrings[2]) : 0;
            appVersion = new AppVersion();
            appVersion.setMajor(currentMajor);
            appVersion.setMinor(currentMinor);
            appVersion.setBuild(currentBuild);
        }
        return appVersion;
    }

    /**
     * Empty parts and numbers too large for an int both come back as 0, e.g. ".5" splits into ""
     * and "5" and so parses as 0.5.0.
     */
    private Integer parseInt(String number) {
        Integer i;
        try {
            i = Integer.parseInt(number);
        } catch (NumberFormatException e) {
            i = 0;
        }
        return i;
    }

    public String getVersion(Context context) {
        // Only a successful lookup is cached; after a failure the next call asks the package
        // manager again.
        if (appVersion == null) {
            try {
                appVersion = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            } catch (PackageManager.NameNotFoundException e) {
                logger.warning(VersionLookupFailedMessage.create(), e);
                return "";
            }
        }
        return appVersion;
    }

    /**
     * Not cached, unlike getVersion; returns -1 when the package cannot be found.
     */
    public int getVersionCode(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            logger.warning(VersionCodeLookupFailedMessage.create(), e);
            return -1;
        }
    }
}
