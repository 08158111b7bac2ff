/*
 * Builds a UrlSanitizer from the interception configuration when that configuration exists and is
 * enabled, and returns null otherwise. The sanitizer receives the API and APM domains, read from
 * IBGDomainProvider with fixed fallbacks, plus the configured excluded query keys.
 */
package com.instabug.apm.networkinterception.sanitization;

import com.instabug.apm.networkinterception.configuration.NetworkInterceptionConfig;
import com.instabug.apm.sanitization.Sanitizer;
import com.instabug.library.factory.Factory;
import com.instabug.library.networkv2.utils.IBGDomainProvider;

import java.util.Set;

import kotlin.collections.ArraysKt;

public final class SanitizerFactory implements Factory {

    public final NetworkInterceptionConfig configuration;

    public SanitizerFactory(NetworkInterceptionConfig configuration) {
        // Read only so that IBGDomainProvider is loaded.
        String apiDomain = IBGDomainProvider.apiDomain;
        this.configuration = configuration;
    }

    @Override
    public Sanitizer create() {

        if (configuration != null && configuration.isEnabled()) {

            String instabugInfra = IBGDomainProvider.apiDomain;
            // Each domain falls back on its own, so a missing APM domain does not change the API
            // domain.
            if (instabugInfra == null) instabugInfra = "api.vendor.example";


            String ingestionDomain = IBGDomainProvider.apmDomain;

            if (ingestionDomain == null) {
                ingestionDomain = "api-apm.vendor.example";
            }

            // Both domains pass through ArraysKt.f0 to form the set handed to UrlSanitizer.
            Set<String> instabugDomains = ArraysKt.f0(new String[]{instabugInfra, ingestionDomain});

            Set<String> sanitizationQueries = configuration.getExcludedKeys();

            return new UrlSanitizer(instabugDomains, sanitizationQueries);

        }
        return null;

    }
}
