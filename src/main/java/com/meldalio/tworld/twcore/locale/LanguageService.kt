/*
 * Resolves user-facing text for the current language. loadTranslations fills a process-wide cache
 * from the stored translation diff, and getTranslation looks up a resource's entry name there
 * before falling back to the bundled string, with decodeTranslation unescaping either result. The
 * format methods then run the text through ICU MessageFormat and, when it contains tags, through
 * HtmlSpanner. Language, translation and country codes live in ILanguagePreferences: saveLanguage
 * writes them, setAppLocale applies a Locale, and triggerLanguageChange posts a one-shot event for
 * observers.
 */
package com.meldalio.tworld.twcore.locale

import android.content.Context
import android.content.res.Resources
import android.icu.text.MessageFormat
import android.os.Build
import android.text.SpannedString
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.os.LocaleListCompat
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.meldalio.tworld.cmsinterface.ILanguagePreferences
import com.meldalio.tworld.twcoreinterface.data.IEnvironment
import java.util.Locale
import java.util.regex.Pattern
import net.nightwhistler.htmlspanner.HtmlSpanner
import org.htmlcleaner.HtmlCleanerException
import timber.log.Timber

class LanguageService(
    val context: Context,
    val languagePreferences: ILanguagePreferences,
    val languageChangeReceiverSubject: LanguageChangeReceiverSubject,
    val environment: IEnvironment
) {

    companion object {
        /**
         * Shared by every LanguageService instance. It maps resource entry names to raw,
         * still-escaped translation text and stays null until the first loadTranslations call.
         */
        var translationCache: HashMap<String, String>? = null

        @Throws(HtmlCleanerException::class)
        fun toHtmlSpanned(
            nonFormattedText: String?
        ): CharSequence? {
            // find() succeeds on any substring shaped like a tag, so "Hi <b>you</b>" is parsed as
            // HTML while "5 < 6" is returned unchanged.
            val match = nonFormattedText != null && Pattern.compile(
                ".*<[^>]+>.*",
                Pattern.MULTILINE
            ).matcher(nonFormattedText).find()
            if (match) {
                return if (nonFormattedText == null) {
                    SpannedString("")
                } else {
                    // strong and em are rewritten to b and i before parsing, so
                    // "<strong>x</strong>" reaches the spanner as "<b>x</b>".
                    val convertedTextForHtmlSpanned = nonFormattedText.replace("<strong>", "<b>")
                        .replace("</strong>", "</b>")
                        .replace("<em>", "<i>")
                        .replace("</em>", "</i>")

                    val htmlSpanner = HtmlSpanner()
                    htmlSpanner.fromHtml(convertedTextForHtmlSpanned)
                }
            } else {
                // Plain text, including null input, is returned as is rather than as a Spanned.
                return nonFormattedText
            }
        }

        /**
         * Format message and return Spanned
         *
         * @param message The input String with formatting arguments
         * @return A Spanned representation of the formatted message. In case of exception an empty string.
         */
        fun formatMessageToSpanned(message: String): CharSequence? {
            var spanned: CharSequence? = null
            try {
                // Only IllegalArgumentException from a malformed pattern is caught; an
                // HtmlCleanerException from toHtmlSpanned still propagates to the caller.
                spanned = toHtmlSpanned(MessageFormat.format(message, null))
            } catch (e: IllegalArgumentException) {
                Timber.e(e, String.format("Exception caused by translation string: '%s'", message))
                spanned = ""
            }
            return spanned
        }
    }

    /**
     * Line separator used by decodeTranslation; falls back to "\n" when the system property is
     * absent.
     */
    private val lineSeparator: String = System.getProperty("line.separator") ?: "\n"
    /**
     * Starts as null. postValue lets any thread trigger a change, and observers receive the value
     * on the main thread; if several posts arrive before dispatch, only the last is delivered.
     */
    private val languageLiveData = MutableLiveData<LanguageChangeEvent?>(null)
    val languageChangeEvents: LiveData<LanguageChangeEvent?> get() = languageLiveData

    /** Hands a new language change to the observers of languageChangeEvents. */
    fun triggerLanguageChange() = languageLiveData.postValue(LanguageChangeEvent())

    /**
     * A language change, handed out once to whoever handles it first.
     */
    class LanguageChangeEvent {
        private var handled = false

        // The first caller gets the event and marks it handled, and every later call returns null.
        // This keeps a re-subscribing observer from reacting twice to the same change.
        fun getContentIfNotHandled(): LanguageChangeEvent? = if (handled) null else this.also { handled = true }
    }

    /**
     * Java callers see this method as getActualLanguageCodeExt, while Kotlin callers use
     * getLanguageCode.
     */
    @JvmName("getActualLanguageCodeExt")
    fun getLanguageCode(): String? = languagePreferences.getActualLanguageCode()

    val currentCountry: String?
        get() = languagePreferences.getCountryCode()

    /**
     * Returns null unless both codes are stored; for example "de" and "DE" give Locale("de",
     * "DE").
     */
    fun getLocale(): Locale? =  languagePreferences.getActualLanguageCode()?.let { langCode->
        languagePreferences.getCountryCode()?.let { countryCode->
            Locale(langCode, countryCode)
        }
    }

    /**
     * A stored, non-empty translation code wins. Otherwise the language code is returned, or null
     * when none is stored.
     */
    fun getCmsLanguageCode(): String? {
        var cmsTranslationCode: String? = null
        var translationCode = languagePreferences.getTranslationCode()
        if (!translationCode.isNullOrEmpty()) {
            cmsTranslationCode = translationCode
        }

        if (cmsTranslationCode == null) {
            cmsTranslationCode = getLanguageCode()
        }

        return cmsTranslationCode
    }

    /**
     * Loads the cache lazily, so only the first call pays for reading preferences. Overrides are
     * keyed by entry name rather than numeric id. For example, an id whose entry name is "welcome"
     * uses the cached "welcome" value when one exists and the bundled string otherwise; both paths
     * pass through decodeTranslation.
     */
    fun getTranslation(id: Int): String? {
        loadTranslations(false)

        var resourceName: String? = null
        try {
            val resources = context.resources
            resourceName = resources?.getResourceEntryName(id)
        } catch (ex: Resources.NotFoundException) {
            Timber.w(ex, "No translation found for resourceId: %d", id)
            // An id that is not a known resource yields an empty string, not null.
            return ""
        }

        val resourceValue: String?
        if (translationCache != null && translationCache!!.containsKey(resourceName)) {
            resourceValue = decodeTranslation(translationCache!![resourceName])
        } else {
            try {
                val resources = context.resources
                resourceValue = decodeTranslation(resources?.getString(id))
            } catch (ex: Resources.NotFoundException) {
                Timber.e(ex)
                // When the bundled string is missing too, the bare entry name is returned so the
                // gap stays visible.
                return resourceName
            }
        }

        return resourceValue
    }


    /**
     * Without force, an existing cache, even an empty one, is kept. A caller that has changed the
     * language must therefore pass true, or getTranslation keeps serving the old language.
     */
    fun loadTranslations(force: Boolean) {
        if (!force && translationCache != null) {
            return
        }

        // The diff is read for the current CMS environment version.
        val translationDiff = languagePreferences.getTranslationDiff(environment.getCmsEnvVersion())
        if (translationDiff == null) {
            // A non-null empty map is stored so later non-forced calls stop retrying, and lookups
            // fall back to bundled resources.
            translationCache = HashMap<String, String>()
            return
        }

        // Diffs are keyed by getCmsLanguageCode(), so a stored translation code takes precedence
        // over the plain language code.
        val languageTranslationsDiff = translationDiff.mLanguageDiffs[getCmsLanguageCode()]
        if (languageTranslationsDiff == null) {
            translationCache = HashMap()
            return
        }

        // The old map is replaced rather than merged, so entries from a previous language do not
        // survive a forced reload.
        translationCache = HashMap()

        translationCache!!.putAll(languageTranslationsDiff)
    }

    /**
     * Null becomes an empty string. Besides entities, the two-character sequences backslash-quote
     * and backslash-n become a quote and a line separator.
     */
    fun decodeTranslation(translation: String?): String {
        if (translation == null) {
            return ""
        }

        // Order matters: "&#13;" is replaced before "&amp;", so "&amp;#13;" ends as the literal
        // "&#13;", not a line break.
        return translation
            .replace("&#13;", lineSeparator)
            .replace("&amp;", "&")
            .replace("\\\"", "\"")
            .replace("\\n", lineSeparator)
    }

    fun setAppLocale(targetLocale: Locale) {
        // On API 33+ the full language tag is passed; for Locale("de", "DE") the tag is "de-DE".
        if (Build.VERSION.SDK_INT >= 33) {
            val locales = LocaleListCompat.forLanguageTags(targetLocale.toLanguageTag())
            AppCompatDelegate.setApplicationLocales(locales)
        } else {
            // Below API 33, the JVM default locale and this context's resources configuration are
            // updated in place.
            Locale.setDefault(targetLocale)
            val config = context.resources.configuration
            config.setLocale(targetLocale)
            context.resources.updateConfiguration(config, context.resources.displayMetrics)
        }
    }

    /**
     * Only persists the codes and marks the language as updated. It does not apply the locale or
     * reload the translation cache, so setAppLocale and loadTranslations(true) are still needed
     * for the change to show.
     */
    fun saveLanguage(targetLanguageCode: String, translationCode: String, cmsCountryCode: String) {
        Timber.d("Storing... Language ISO : $targetLanguageCode")

        languagePreferences.saveActualLanguageCode(targetLanguageCode)
        languagePreferences.saveTranslationCode(translationCode)
        languagePreferences.saveCountryCode(cmsCountryCode)
        languagePreferences.markLanguageUpdated()
    }

    /**
     * The map supplies named ICU arguments; for example "Hi {name}" with name set to "Ana" gives
     * "Hi Ana". A malformed pattern yields an empty string.
     */
    fun getFormattedTranslation(id: Int, arguments: LinkedHashMap<String, Any>?): CharSequence? {
        var spanned: CharSequence? = getTranslation(id)
        try {
            spanned = toHtmlSpanned(MessageFormat.format(spanned as String?, arguments))
        } catch (e: IllegalArgumentException) {
            Timber.e(e, String.format("Exception caused by translation string: '%s'", spanned))
            spanned = ""
        }
        return spanned
    }

    /**
     * Arguments are positional; for example "{0} of {1}" with 3 and 5 gives "3 of 5", which is
     * then checked for HTML tags like any other text.
     */
    fun getTranslationWithArgs(id: Int, vararg args: Any?): CharSequence? {
        var spannedText: CharSequence?
        val text = getTranslation(id)
        try {
            spannedText = toHtmlSpanned(MessageFormat.format(text, *args))
        } catch (e: IllegalArgumentException) {
            Timber.e(e, String.format("Exception caused by translation string: '%s'", text))
            spannedText = ""
        }
        return spannedText
    }
}
