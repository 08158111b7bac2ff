/*
 * Groups static one-line helpers around Android platform APIs. Most set a named parameter on a
 * MediaParser. Two advance a parser through one of two InputReaderAdapterV30 types. The rest query
 * biometric capability or set keystore key authentication. The class is abstract and has only
 * static members, so it is used without instances.
 */
package app.callbacks;

import android.hardware.biometrics.BiometricManager;
import android.media.MediaParser;
import android.security.keystore.KeyGenParameterSpec;

import androidx.media3.exoplayer.source.mediaparser.InputReaderAdapterV30;

import java.io.IOException;
import java.util.ArrayList;

public abstract class MediaParserUtil {
    
public static void setEagerlyExposeTrackType(MediaParser mediaParser, Boolean bool) {
  mediaParser.setParameter("android.media.mediaparser.eagerlyExposeTrackType", bool);
}
public static void setInBandCryptoInfo(MediaParser mediaParser, Boolean bool) {
  mediaParser.setParameter("android.media.mediaparser.inBandCryptoInfo", bool);
}
public static void setIncludeSupplementalData(MediaParser mediaParser, Boolean bool) {
  mediaParser.setParameter("android.media.mediaparser.includeSupplementalData", bool);
}
public static void setIgnoreAvcStream(MediaParser mediaParser, Boolean bool) {
  mediaParser.setParameter("android.media.mediaparser.ts.ignoreAvcStream", bool);
}
public static int canAuthenticateBiometric(BiometricManager manager)
{
    // Passes a fixed authenticator mask instead of one from the caller and returns the platform's
    // result code unchanged.
    return manager.canAuthenticate(15);
}
public static void advanceParser(MediaParser parser, InputReaderAdapterV30 adapter) throws IOException {
    // The boolean that advance returns is dropped here, and an IOException from reading the
    // adapter propagates to the caller.
    parser.advance(adapter);
}
/**
 * Same as advanceParser, but takes the exoplayer2 package's adapter type.
 */
public static void advanceLegacyParser(MediaParser parser, com.google.android.exoplayer2.source.mediaparser.InputReaderAdapterV30 adapter) throws IOException {
    parser.advance(adapter);
}
public static void setDisableCuesSeeking(MediaParser parser, Boolean disable) {
        parser.setParameter("android.media.mediaparser.matroska.disableCuesSeeking", disable);
    
}
/**
 * General form for keys that have no named helper in this class.
 */
public static void setParameter(MediaParser parser, String parameterName, Object value) {
        parser.setParameter(parameterName, value);
    }
public static void setExposeCaptionFormats(MediaParser parser, ArrayList captionFormats) {
        parser.setParameter("android.media.mediaParser.exposeCaptionFormats", captionFormats);
    }

public static void setUserAuthValidity(KeyGenParameterSpec.Builder builder, int duration) {
        // Fixes the authentication type argument at 3; to choose another type, use
        // setUserAuthParameters.
        builder.setUserAuthenticationParameters(duration, 3);
    }

public static void setUserAuthParameters(KeyGenParameterSpec.Builder builder, int duration, int type) {
        builder.setUserAuthenticationParameters(duration, type);
    }

public static void setExposeDummySeekMap(MediaParser parser, Boolean expose) {
        parser.setParameter("android.media.mediaparser.exposeDummySeekMap", expose);
    }

public static void setExposeChunkIndexAsMediaFormat(MediaParser parser, Boolean expose) {
        parser.setParameter("android.media.mediaParser.exposeChunkIndexAsMediaFormat", expose);
    }

public static void setOverrideInBandCaptionDeclarations(MediaParser parser, Boolean override) {
        parser.setParameter("android.media.mediaParser.overrideInBandCaptionDeclarations", override);
    }


}
