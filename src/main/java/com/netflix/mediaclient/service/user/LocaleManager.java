/*
 * Picks the app's UI locale by combining a fixed table of supported locales, saved preferences and
 * the device default, and asks Play Core split install for on-demand language resources. The
 * constructor loads the saved locale tag into the static cachedLocale and applies any saved
 * exclusion set. setLocale matches a requested language against supportedLocales with
 * findBestLocale, falls back to defaultLocale, then stores the result in the static currentLocale
 * and in preferences. getCurrentLocale checks currentLocale, then cachedLocale, then preferences,
 * then the system locale, and a saved language-plus-country override beats all of them. The static
 * strings are filled by initStrings, called from the static initializer before any instance
 * exists.
 */
package com.netflix.mediaclient.service.user;

import android.content.Context;

import com.google.android.play.core.splitinstall.SplitInstallManagerFactory;
import com.google.android.play.core.splitinstall.SplitInstallRequest;
import com.netflix.cl.Logger;
import com.netflix.cl.model.context.DeviceLocale;
import com.netflix.cl.model.context.UiLocale;
import com.netflix.mediaclient.Log;
import com.netflix.mediaclient.util.PrefsUtils;
import com.netflix.mediaclient.util.StringUtils;
import com.netflix.mediaclient.util.l10n.UserLocale;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.Set;
import java.util.StringTokenizer;
import java.util.function.Predicate;
import java.util.stream.Collectors;

public final class LocaleManager {
    /**
     * Static, so it is shared by every instance. It holds the locale built from the saved
     * preference tag. The constructor and getCurrentLocale fill it, and setExcludedLocales clears
     * it when its language becomes excluded.
     */
    public static UserLocale cachedLocale = null;
    /**
     * Static and shared by every instance, so one instance's setLocale changes what every
     * instance's getCurrentLocale returns first. Only setLocale assigns it, and it starts as null,
     * which sends getCurrentLocale down its fallback chain.
     */
    public static UserLocale currentLocale;

    /**
     * Log tags, preference keys and message parts. They are not final, because initStrings assigns
     * them and may assign them again.
     */
    static String logTag;
    static String logDeviceLocaleMessage;
    static String storedLocalePreferenceKey;
    static String overrideLanguageKey;
    static String overrideCountryKey;
    static String languageSeparator;

    static String logUsingGlobalMessage;
    static String logCachedLocalePrefix;
    static String logNoCachedLocaleMessage;
    static String logStoredLocalePrefix;
    static String logStoredLocaleFound;
    static String logDefaultFallbackMessage;
    static String logOverrideLocaleMessage;
    static String logInstallSuccessPrefix;
    static String logInstallSessionSeparator;
    static String logInstallFailedMessage;
    static String logInstallErrorMessage;
    static String logTokenPrefix;
    static String logEmptyLocaleMessage;
    static String logLocaleIndexPrefix;
    static String logSeparator;
    static String logCandidatePrefix;
    static String logMatchPrefix;
    static String logExactMatchPrefix;
    static String logBestMatchPrefix;
    static String logSetLocaleMessage;
    static String logEmptyLanguageMessage;
    static String logFallbackPrefix;
    static String logFallbackSuffix;
    static String logSameLocalePrefix;
    static String logCurrentLocalePrefix;
    static String localeChangeSeparator;

    /**
     * Language codes, country codes and display names that buildSupportedLocales combines into the
     * supported table. All are assigned by initStrings.
     */
    static String englishDefaultVariantTag;
    static String usVariantTag;
    static String ukVariantTag;
    static String englishCountry1;
    static String englishCountry1Name;
    static String englishCountry2;
    static String englishCountry2Name;
    static String englishCountry3;
    static String englishCountry3Name;
    static String englishCountry4;
    static String englishCountry4Name;
    static String frenchLanguageTag;
    static String canadianFrenchVariantTag;
    static String regionalLanguage1;
    static String regionalLanguage1Name;
    static String regionalLanguage1Country1;
    static String regionalLanguage1Country1Name;
    static String regionalLanguage1Country2;
    static String regionalLanguage1Country2Name;
    static String regionalLanguage2;
    static String regionalLanguage2Name;
    static String regionalLanguage2Country1;
    static String regionalLanguage2Country1Name;
    static String regionalLanguage2Country2;
    static String regionalLanguage2Country2Name;
    static String chineseLanguageTag;
    static String traditionalChineseVariantTag;
    static String simplifiedChineseRegionTag;
    static String simplifiedChineseVariantTag;
    static String traditionalChineseCountry1;
    static String traditionalChineseCountry2;
    static String traditionalChineseCountry3;
    static String germanLanguageTag;
    static String japaneseLanguageTag;
    static String italianLanguageTag;
    static String koreanLanguageTag;
    static String otherLanguage1;
    static String otherLanguage1Name;
    static String otherLanguage2;
    static String otherLanguage2Name;
    static String otherLanguage3;
    static String otherLanguage3Name;
    static String otherLanguage4;
    static String otherLanguage4Name;
    static String otherLanguage5;
    static String otherLanguage5Name;
    static String otherLanguage6;
    static String otherLanguage6Name;
    static String otherLanguage7;
    static String otherLanguage7Name;
    static String otherLanguage8;
    static String otherLanguage8Name;
    static String otherLanguage9;
    static String otherLanguage9Name;
    static String otherLanguage10;
    static String otherLanguage10Name;
    static String otherLanguage11;
    static String otherLanguage11Name;
    static String otherLanguage12;
    static String otherLanguage12Name;
    static String otherLanguage13;
    static String otherLanguage13Name;
    static String otherLanguage14;
    static String otherLanguage14Name;
    static String otherLanguage15;
    static String otherLanguage15Name;
    static String otherLanguage16;
    static String regionVariantPrimary;
    static String otherLanguage17;
    static String otherLanguage17Name;
    static String otherLanguage18;
    static String otherLanguage18Name;
    static String otherLanguage19;
    static String otherLanguage19Name;
    static String otherLanguage20;
    static String otherLanguage20Name;
    static String otherLanguage21;
    static String otherLanguage21Name;
    static String otherLanguage22;
    static String otherLanguage22Name;

    public final Context context;
    /**
     * Rewritten by every call to buildSupportedLocales. It is the first table entry and the
     * fallback setLocale uses when nothing matches.
     */
    public UserLocale defaultLocale;
    /**
     * The last argument setLocale received, with null or blank input stored as "".
     * setExcludedLocales re-resolves against it, and it is still null until setLocale runs for the
     * first time.
     */
    public String requestedLanguage;
    /**
     * Holds language codes: buildSupportedLocales tests each entry's getLanguage() against it. It
     * must be set before supportedLocales, because field initializers run in declaration order and
     * the build reads this field.
     */
    public Set excludedLocales = Collections.emptySet();
    /**
     * Runs during field initialization, before the constructor body, so the first table excludes
     * nothing. As a side effect it also assigns defaultLocale.
     */
    public ArrayList supportedLocales = buildSupportedLocales();
    /**
     * Set here from the JVM default locale and set again in the constructor, which replaces a null
     * language with English.
     */
    public String deviceLanguage = getSystemLocale().getLanguage();

    static {
        // Runs once when the class loads, before any constructor. This ensures
        // buildSupportedLocales in the field initializers sees the code and name strings already
        // assigned.
        initStrings(false);
    }

    public LocaleManager(Context context) {
        this.context = context;
        // Logs the tag UserLocale reports for the context. deviceLanguage itself comes from the
        // JVM default locale below.
        Log.debug(logTag, logDeviceLocaleMessage, UserLocale.getCurrentLocaleTag(context));
        String language = getSystemLocale().getLanguage();
        deviceLanguage = language;
        // If the UserLocale reports no language, English is used, so the DeviceLocale logging
        // context never gets a null language.
        if (language == null) {
            deviceLanguage = Locale.ENGLISH.getLanguage();
        }
        Logger.INSTANCE.addContext(new DeviceLocale(deviceLanguage));
        // With a null default, a missing preference leaves cachedLocale untouched, whatever
        // earlier value the shared static holds.
        String storedTag = PrefsUtils.getString2(context, storedLocalePreferenceKey, null);
        if (storedTag != null) {
            cachedLocale = new UserLocale(storedTag);
        }
        // A saved exclusion set goes through setExcludedLocales. That call writes the set back,
        // rebuilds supportedLocales without the excluded languages, and re-runs setLocale with
        // requestedLanguage, which is still null at this point.
        Set excluded = PrefsUtils.getStringSet2(context);
        if (excluded != null) {
            setExcludedLocales(excluded);
        }
    }

    /**
     * Builds a new ordered table on every call. Order decides fallbacks: findBestLocale keeps the
     * first entry with the same language when there is no exact match. For that reason the
     * language-only entry for a language comes before its country variants.
     */
    public final ArrayList buildSupportedLocales() {
        // Created again on each rebuild, so defaultLocale is always the instance found at index 0
        // of a list built with nothing excluded.
        defaultLocale = new UserLocale(Locale.ENGLISH.getLanguage(), null, englishDefaultVariantTag);
        ArrayList arrayList = new ArrayList();
        arrayList.add(defaultLocale);
        arrayList.add(new UserLocale(Locale.US.getLanguage(), Locale.US.getCountry(), usVariantTag));
        arrayList.add(new UserLocale(Locale.UK.getLanguage(), Locale.UK.getCountry(), ukVariantTag));
        arrayList.add(new UserLocale(Locale.ENGLISH.getLanguage(), englishCountry1, englishCountry1Name));
        arrayList.add(new UserLocale(Locale.ENGLISH.getLanguage(), englishCountry2, englishCountry2Name));
        arrayList.add(new UserLocale(Locale.ENGLISH.getLanguage(), englishCountry3, englishCountry3Name));
        arrayList.add(new UserLocale(Locale.ENGLISH.getLanguage(), englishCountry4, englishCountry4Name));
        arrayList.add(new UserLocale(Locale.FRENCH.getLanguage(), null, frenchLanguageTag));
        arrayList.add(new UserLocale(Locale.FRENCH.getLanguage(), Locale.CANADA.getCountry(), canadianFrenchVariantTag));
        arrayList.add(new UserLocale(regionalLanguage1, null, regionalLanguage1Name));
        arrayList.add(new UserLocale(regionalLanguage1, regionalLanguage1Country1, regionalLanguage1Country1Name));
        arrayList.add(new UserLocale(regionalLanguage1, regionalLanguage1Country2, regionalLanguage1Country2Name));
        arrayList.add(new UserLocale(regionalLanguage2, null, regionalLanguage2Name));
        arrayList.add(new UserLocale(regionalLanguage2, regionalLanguage2Country1, regionalLanguage2Country1Name));
        arrayList.add(new UserLocale(regionalLanguage2, regionalLanguage2Country2, regionalLanguage2Country2Name));
        arrayList.add(new UserLocale(Locale.CHINESE.getLanguage(), null, chineseLanguageTag));
        // Several Chinese country variants reuse chineseLanguageTag or
        // traditionalChineseVariantTag as their third argument. They differ only in the country
        // passed.
        arrayList.add(new UserLocale(Locale.SIMPLIFIED_CHINESE.getLanguage(), Locale.SIMPLIFIED_CHINESE.getCountry(), chineseLanguageTag));
        arrayList.add(new UserLocale(Locale.TRADITIONAL_CHINESE.getLanguage(), Locale.TRADITIONAL_CHINESE.getCountry(), traditionalChineseVariantTag));
        arrayList.add(new UserLocale(Locale.SIMPLIFIED_CHINESE.getLanguage(), simplifiedChineseRegionTag, chineseLanguageTag));
        arrayList.add(new UserLocale(Locale.TRADITIONAL_CHINESE.getLanguage(), traditionalChineseCountry1, traditionalChineseVariantTag));
        arrayList.add(new UserLocale(Locale.TRADITIONAL_CHINESE.getLanguage(), traditionalChineseCountry2, traditionalChineseVariantTag));
        arrayList.add(new UserLocale(Locale.SIMPLIFIED_CHINESE.getLanguage(), simplifiedChineseVariantTag, chineseLanguageTag));
        arrayList.add(new UserLocale(Locale.TRADITIONAL_CHINESE.getLanguage(), traditionalChineseCountry3, traditionalChineseVariantTag));
        arrayList.add(new UserLocale(otherLanguage1, null, otherLanguage1Name));
        arrayList.add(new UserLocale(otherLanguage2, null, otherLanguage2Name));
        arrayList.add(new UserLocale(otherLanguage3, null, otherLanguage3Name));
        arrayList.add(new UserLocale(otherLanguage4, null, otherLanguage4Name));
        arrayList.add(new UserLocale(otherLanguage5, null, otherLanguage5Name));
        arrayList.add(new UserLocale(Locale.GERMAN.getLanguage(), null, germanLanguageTag));
        arrayList.add(new UserLocale(Locale.JAPAN.getLanguage(), null, japaneseLanguageTag));
        arrayList.add(new UserLocale(Locale.ITALY.getLanguage(), null, italianLanguageTag));
        arrayList.add(new UserLocale(otherLanguage6, null, otherLanguage6Name));
        arrayList.add(new UserLocale(Locale.KOREAN.getLanguage(), null, koreanLanguageTag));
        arrayList.add(new UserLocale(otherLanguage7, null, otherLanguage7Name));
        arrayList.add(new UserLocale(otherLanguage8, null, otherLanguage8Name));
        arrayList.add(new UserLocale(otherLanguage9, null, otherLanguage9Name));
        arrayList.add(new UserLocale(otherLanguage10, null, otherLanguage10Name));
        arrayList.add(new UserLocale(otherLanguage11, null, otherLanguage11Name));
        arrayList.add(new UserLocale(otherLanguage12, null, otherLanguage12Name));
        arrayList.add(new UserLocale(otherLanguage13, null, otherLanguage13Name));
        arrayList.add(new UserLocale(otherLanguage14, null, otherLanguage14Name));
        arrayList.add(new UserLocale(otherLanguage15, null, otherLanguage15Name));
        arrayList.add(new UserLocale(otherLanguage16, null, regionVariantPrimary));
        arrayList.add(new UserLocale(otherLanguage17, null, otherLanguage17Name));
        arrayList.add(new UserLocale(otherLanguage18, null, otherLanguage18Name));
        arrayList.add(new UserLocale(otherLanguage19, null, otherLanguage19Name));
        arrayList.add(new UserLocale(otherLanguage20, null, otherLanguage20Name));
        arrayList.add(new UserLocale(otherLanguage21, null, otherLanguage21Name));
        arrayList.add(new UserLocale(otherLanguage22, null, otherLanguage22Name));
        // Removes by language code, so excluding one language drops its language-only entry and
        // every country variant of it. defaultLocale stays assigned even when English entries are
        // removed, so setLocale can still fall back to it.
        arrayList.removeIf((Predicate<UserLocale>) userLocale -> excludedLocales.contains(userLocale.getLanguage()));
        return arrayList;
    }

    /**
     * Builds a new UserLocale from Locale.getDefault() on every call. The display name is the
     * language's name as rendered in that same default locale.
     */
    public static UserLocale getSystemLocale() {
        Locale locale = Locale.getDefault();
        return new UserLocale(locale.getLanguage(), locale.getCountry(), locale.getDisplayLanguage());
    }

    /**
     * Requests the on-demand language resources for the best supported match of each given language.
     */
    public final void installLanguages(Set<String> languages) {
        // An empty set returns before any split install manager is created, so no empty request is
        // started.
        if (languages.isEmpty()) {
            return;
        }
        try {
            // Each input string is resolved separately through findBestLocale. Strings with no
            // match are dropped, and only the language code of each match is kept. Two inputs that
            // resolve to the same language therefore give duplicate codes.
            List<String> languageTags = languages.stream().map(this::findBestLocale).filter(o -> Objects.nonNull(o))
                    .map(UserLocale::getLanguage).collect(Collectors.toList());
            SplitInstallRequest.Builder builder = SplitInstallRequest.newBuilder();
            // Each kept code is turned back into a Locale through its language tag and added to
            // one combined request.
            languageTags.forEach(languageTag -> builder.addLanguage(Locale.forLanguageTag(languageTag)));
            String joinedTags = String.join(languageSeparator, languageTags);
            // startInstall returns at once. The listeners run later and only log: success logs the
            // joined codes and the session id, and failure logs the exception.
            SplitInstallManagerFactory.create(context).startInstall(builder.build()).addOnSuccessListener(sessionId -> {
                Log.debug(logTag, logInstallSuccessPrefix + joinedTags + logInstallSessionSeparator + sessionId);
            }).addOnFailureListener(failure -> {
                Log.error(logTag, logInstallFailedMessage, failure);
            });
        } catch (Throwable e) {
            Log.error(logTag, logInstallErrorMessage, e);
        }
    }

    /**
     * Splits the input with a StringTokenizer and turns each token into a requested UserLocale, in
     * input order. It then compares each request with supportedLocales in table order. An exact
     * equals match returns at once. Otherwise the first candidate for which isSameLanguage holds
     * is kept and returned at the end. The result is null when the input has no tokens or nothing
     * matches.
     */
    public final UserLocale findBestLocale(String languages) {
        UserLocale[] requestedLocales;
        StringTokenizer stringTokenizer = new StringTokenizer(languages, "");
        // An empty string has no tokens, so setLocale's normalized "" input ends at the warning
        // below and returns null.
        if (stringTokenizer.countTokens() < 1) {
            requestedLocales = new UserLocale[0];
        } else {
            UserLocale[] parsedLocales = new UserLocale[stringTokenizer.countTokens()];
            int count = 0;
            while (stringTokenizer.hasMoreTokens()) {
                UserLocale userLocale = new UserLocale(stringTokenizer.nextToken());
                parsedLocales[count] = userLocale;
                if (Log.debugEnabled) {
                    // Logs a 1-based position; the array index is count.
                    Log.debug(logTag, logTokenPrefix + (count + 1) + "" + userLocale);
                }
                count++;
            }
            requestedLocales = parsedLocales;
        }
        if (requestedLocales.length < 1) {
            Log.warn(logTag, logEmptyLocaleMessage);
            return null;
        }
        UserLocale bestMatch = null;
        // The outer loop runs over requests and the inner loop over the table. An exact match for
        // a later request still wins over a same-language match already kept for an earlier one,
        // because the exact match returns at once.
        for (int i = 0; i < requestedLocales.length; i++) {
            if (Log.debugEnabled) {
                Log.debug(logTag, logLocaleIndexPrefix + i + logSeparator + requestedLocales[i]);
            }
            for (int j = 0; j < this.supportedLocales.size(); j++) {
                UserLocale candidate = (UserLocale) this.supportedLocales.get(j);
                if (Log.debugEnabled) {
                    Log.debug(logTag, logCandidatePrefix + j + logSeparator + candidate);
                }
                // A candidate qualifies by full equality or by a shared language. The null check
                // guards the array slot before either comparison.
                if (requestedLocales[i] != null && (requestedLocales[i].equals(candidate) || requestedLocales[i].isSameLanguage(candidate))) {
                    if (Log.debugEnabled) {
                        Log.debug(logTag, logMatchPrefix + j + logSeparator + candidate);
                    }
                    if (requestedLocales[i].equals(candidate)) {
                        if (Log.debugEnabled) {
                            Log.debug(logTag, logExactMatchPrefix + j + logSeparator + candidate);
                        }
                        return candidate;
                    }
                    // Only the first same-language candidate is kept. With a table of [en, en-US]
                    // and a request matching only by language, index 0 wins.
                    if (bestMatch == null) {
                        bestMatch = candidate;
                    }
                }
            }
        }
        if (Log.debugEnabled) {
            Log.debug(logTag, logBestMatchPrefix + bestMatch);
        }
        // Null here means no request shared a language with any supported entry. Callers must
        // handle this: setLocale swaps in defaultLocale, and installLanguages filters the value
        // out.
        return bestMatch;
    }

    /**
     * Lookup order is the static currentLocale, then the static cachedLocale, then the saved
     * preference tag, then the system locale. A saved override is then checked and replaces
     * whichever result was found.
     */
    public final UserLocale getCurrentLocale() {
        UserLocale userLocale = currentLocale;
        if (userLocale != null) {
            Log.debug(logTag, logUsingGlobalMessage);
        } else {
            UserLocale storedLocale = cachedLocale;
            if (storedLocale != null) {
                Log.debug(logTag, logCachedLocalePrefix);
                userLocale = storedLocale;
            } else {
                Log.debug(logTag, logNoCachedLocaleMessage);
                String storedTag = PrefsUtils.getString2(this.context, storedLocalePreferenceKey, (String) null);
                if (Log.debugEnabled) {
                    Log.debug(logTag, logStoredLocalePrefix + storedTag);
                }
                if (storedTag != null) {
                    Log.debug(logTag, logStoredLocaleFound);
                    // A tag read from preferences is cached in the shared static, so later calls
                    // stop at the cachedLocale branch without reading preferences again.
                    userLocale = new UserLocale(storedTag);
                    cachedLocale = userLocale;
                } else {
                    Log.debug(logTag, logDefaultFallbackMessage);
                    // The system locale is not cached. Each call that reaches this branch builds
                    // it again from the current JVM default.
                    userLocale = getSystemLocale();
                }
            }
        }
        String overrideLanguage = PrefsUtils.getString2(this.context, overrideLanguageKey, (String) null);
        String overrideCountry = PrefsUtils.getString2(this.context, overrideCountryKey, (String) null);
        // Both override values must be non-empty. A language alone or a country alone is ignored,
        // and the locale found above is returned.
        if (!StringUtils.isEmpty(overrideCountry) && !StringUtils.isEmpty(overrideLanguage)) {
            Log.debug(logTag, logOverrideLocaleMessage, overrideLanguage, overrideCountry);
            // Creates a new UserLocale with an empty display name. It is not stored in
            // currentLocale or cachedLocale, so the override is re-read from preferences on every
            // call.
            return new UserLocale(overrideLanguage, overrideCountry, "");
        }
        return userLocale;
    }

    /**
     * The order of steps matters. The field must be replaced before buildSupportedLocales, whose
     * removeIf reads it. After rebuilding, the current locale is resolved again against the
     * reduced table.
     */
    public final void setExcludedLocales(Set set) {
        this.excludedLocales = set;
        // Saves the set so a later constructor applies it again.
        PrefsUtils.putStringSet(this.context, set);
        this.supportedLocales = buildSupportedLocales();
        UserLocale userLocale = cachedLocale;
        // Clears the shared cached locale only when its own language is excluded. A cached locale
        // for a language still in the table survives.
        if (userLocale != null && set.contains(userLocale.getLanguage())) {
            cachedLocale = null;
        }
        // Re-resolves the last requested language against the new table. If that language is now
        // excluded, the result falls back to defaultLocale.
        setLocale(this.requestedLanguage);
    }

    /**
     * Always replaces currentLocale, even when the new locale equals the old one. Only the log
     * message differs in that case.
     */
    public final void setLocale(String language) {
        Log.debug(logTag, logSetLocaleMessage, language);
        // Treats null and whitespace-only input the same as "". For example, "  " becomes "",
        // findBestLocale returns null, and the locale used is defaultLocale.
        if (language == null || "".equals(language.trim())) {
            Log.info(logTag, logEmptyLanguageMessage);
            language = "";
        }
        // Saved before matching, so setExcludedLocales can re-resolve the same input later even if
        // this call falls back.
        this.requestedLanguage = language;
        UserLocale locale = findBestLocale(language);
        if (locale == null) {
            Log.warn(logTag, logFallbackPrefix + language + logFallbackSuffix + this.defaultLocale);
            locale = this.defaultLocale;
        }
        UserLocale userLocale = currentLocale;
        if (userLocale != null && userLocale.equals(locale)) {
            if (Log.debugEnabled) {
                Log.debug(logTag, logSameLocalePrefix + currentLocale.tag);
            }
        } else if (Log.debugEnabled) {
            // currentLocale may still be null here on the first call; string concatenation prints
            // it as "null".
            Log.debug(logTag, logCurrentLocalePrefix + currentLocale + localeChangeSeparator + locale);
        }
        currentLocale = locale;
        if (locale != null) {
            // Saves the resolved locale's tag under the same key that the constructor and
            // getCurrentLocale read back into cachedLocale.
            PrefsUtils.putString(this.context, storedLocalePreferenceKey, locale.tag);
            // Reports the resolved UI language as logging context, next to the DeviceLocale added
            // in the constructor.
            Logger.INSTANCE.addContext(new UiLocale(locale.getLanguage()));
        } else {
            PrefsUtils.removePref(this.context, storedLocalePreferenceKey);
        }
    }

    /**
     * Decodes the string constants used by this class.
     */
    public static void initStrings(boolean reinit) {
        // With true, it first runs the whole assignment sequence once through the recursive call
        // and then runs it again below. Each field therefore ends with the value from the second
        // pass.
        if (reinit) {
            initStrings(false);
        }
        // The static initializer calls this with false before any instance exists. That makes the
        // fields read by buildSupportedLocales, the preference lookups and the log calls assigned
        // before they are first used.
        logDefaultFallbackMessage = StringDecodingContinuation.decodeString("");
        englishCountry4 = StringDecodingContinuation.decodeString("");
        englishCountry3Name = StringDecodingContinuation.decodeString("");
        otherLanguage3 = StringDecodingContinuation.decodeString("");
        otherLanguage2 = StringDecodingContinuation.decodeString("");
        logDeviceLocaleMessage = StringDecodingContinuation.decodeString("");
        localeChangeSeparator = StringDecodingContinuation.decodeString("");
        otherLanguage10Name = StringDecodingContinuation.decodeString("");
        otherLanguage8Name = StringDecodingContinuation.decodeString("");
        logExactMatchPrefix = StringDecodingContinuation.decodeString("");
        logInstallSuccessPrefix = StringDecodingContinuation.decodeString("");
        chineseLanguageTag = StringDecodingContinuation.decodeString("");
        englishCountry1Name = StringDecodingContinuation.decodeString("");
        englishCountry4Name = StringDecodingContinuation.decodeString("");
        logMatchPrefix = StringDecodingContinuation.decodeString("");
        otherLanguage12 = StringDecodingContinuation.decodeString("");
        logNoCachedLocaleMessage = StringDecodingContinuation.decodeString("");
        otherLanguage9 = StringDecodingContinuation.decodeString("");
        logBestMatchPrefix = StringDecodingContinuation.decodeString("");
        otherLanguage15 = StringDecodingContinuation.decodeString("");
        otherLanguage20Name = StringDecodingContinuation.decodeString("");
        otherLanguage11 = StringDecodingContinuation.decodeString("");
        usVariantTag = StringDecodingContinuation.decodeString("");
        koreanLanguageTag = StringDecodingContinuation.decodeString("");
        otherLanguage18Name = StringDecodingContinuation.decodeString("");
        ukVariantTag = StringDecodingContinuation.decodeString("");
        otherLanguage21Name = StringDecodingContinuation.decodeString("");
        otherLanguage10 = StringDecodingContinuation.decodeString("");
        logCurrentLocalePrefix = StringDecodingContinuation.decodeString("");
        logSameLocalePrefix = StringDecodingContinuation.decodeString("");
        otherLanguage14 = StringDecodingContinuation.decodeString("");
        otherLanguage22Name = StringDecodingContinuation.decodeString("");
        otherLanguage11Name = StringDecodingContinuation.decodeString("");
        otherLanguage2Name = StringDecodingContinuation.decodeString("");
        logSeparator = StringDecodingContinuation.decodeString("");
        otherLanguage20 = StringDecodingContinuation.decodeString("");
        japaneseLanguageTag = StringDecodingContinuation.decodeString("");
        germanLanguageTag = StringDecodingContinuation.decodeString("");
        storedLocalePreferenceKey = StringDecodingContinuation.decodeString("");
        languageSeparator = StringDecodingContinuation.decodeString("");
        traditionalChineseCountry2 = StringDecodingContinuation.decodeString("");
        otherLanguage7Name = StringDecodingContinuation.decodeString("");
        otherLanguage9Name = StringDecodingContinuation.decodeString("");
        otherLanguage13 = StringDecodingContinuation.decodeString("");
        logOverrideLocaleMessage = StringDecodingContinuation.decodeString("");
        otherLanguage22 = StringDecodingContinuation.decodeString("");
        logInstallSessionSeparator = StringDecodingContinuation.decodeString("");
        otherLanguage21 = StringDecodingContinuation.decodeString("");
        logEmptyLocaleMessage = StringDecodingContinuation.decodeString("");
        logFallbackSuffix = StringDecodingContinuation.decodeString("");
        logInstallErrorMessage = StringDecodingContinuation.decodeString("");
        otherLanguage17 = StringDecodingContinuation.decodeString("");
        simplifiedChineseVariantTag = StringDecodingContinuation.decodeString("");
        traditionalChineseVariantTag = StringDecodingContinuation.decodeString("");
        englishCountry1 = StringDecodingContinuation.decodeString("");
        otherLanguage1 = StringDecodingContinuation.decodeString("");
        regionalLanguage2Name = StringDecodingContinuation.decodeString("");
        regionalLanguage2Country2 = StringDecodingContinuation.decodeString("");
        regionalLanguage2Country2Name = StringDecodingContinuation.decodeString("");
        logInstallFailedMessage = StringDecodingContinuation.decodeString("");
        regionalLanguage2Country1Name = StringDecodingContinuation.decodeString("");
        regionalLanguage1Country2Name = StringDecodingContinuation.decodeString("");
        logStoredLocalePrefix = StringDecodingContinuation.decodeString("");
        otherLanguage6 = StringDecodingContinuation.decodeString("");
        otherLanguage1Name = StringDecodingContinuation.decodeString("");
        logFallbackPrefix = StringDecodingContinuation.decodeString("");
        logSetLocaleMessage = StringDecodingContinuation.decodeString("");
        logTag = StringDecodingContinuation.decodeString("");
        regionalLanguage1Name = StringDecodingContinuation.decodeString("");
        logCachedLocalePrefix = StringDecodingContinuation.decodeString("");
        regionalLanguage2 = StringDecodingContinuation.decodeString("");
        englishDefaultVariantTag = StringDecodingContinuation.decodeString("");
        otherLanguage3Name = StringDecodingContinuation.decodeString("");
        logTokenPrefix = StringDecodingContinuation.decodeString("");
        englishCountry2 = StringDecodingContinuation.decodeString("");
        otherLanguage6Name = StringDecodingContinuation.decodeString("");
        otherLanguage18 = StringDecodingContinuation.decodeString("");
        logCandidatePrefix = StringDecodingContinuation.decodeString("");
        overrideCountryKey = StringDecodingContinuation.decodeString("");
        canadianFrenchVariantTag = StringDecodingContinuation.decodeString("");
        regionVariantPrimary = StringDecodingContinuation.decodeString("");
        regionalLanguage1Country1Name = StringDecodingContinuation.decodeString("");
        regionalLanguage1Country2 = StringDecodingContinuation.decodeString("");
        otherLanguage8 = StringDecodingContinuation.decodeString("");
        otherLanguage19 = StringDecodingContinuation.decodeString("");
        otherLanguage5Name = StringDecodingContinuation.decodeString("");
        italianLanguageTag = StringDecodingContinuation.decodeString("");
        otherLanguage14Name = StringDecodingContinuation.decodeString("");
        otherLanguage12Name = StringDecodingContinuation.decodeString("");
        logEmptyLanguageMessage = StringDecodingContinuation.decodeString("");
        regionalLanguage1Country1 = StringDecodingContinuation.decodeString("");
        regionalLanguage2Country1 = StringDecodingContinuation.decodeString("");
        otherLanguage5 = StringDecodingContinuation.decodeString("");
        logStoredLocaleFound = StringDecodingContinuation.decodeString("");
        traditionalChineseCountry3 = StringDecodingContinuation.decodeString("");
        overrideLanguageKey = StringDecodingContinuation.decodeString("");
        otherLanguage4Name = StringDecodingContinuation.decodeString("");
        otherLanguage17Name = StringDecodingContinuation.decodeString("");
        otherLanguage19Name = StringDecodingContinuation.decodeString("");
        englishCountry3 = StringDecodingContinuation.decodeString("");
        otherLanguage13Name = StringDecodingContinuation.decodeString("");
        logLocaleIndexPrefix = StringDecodingContinuation.decodeString("");
        otherLanguage16 = StringDecodingContinuation.decodeString("");
        traditionalChineseCountry1 = StringDecodingContinuation.decodeString("");
        otherLanguage15Name = StringDecodingContinuation.decodeString("");
        logUsingGlobalMessage = StringDecodingContinuation.decodeString("");
        otherLanguage7 = StringDecodingContinuation.decodeString("");
        frenchLanguageTag = StringDecodingContinuation.decodeString("");
        regionalLanguage1 = StringDecodingContinuation.decodeString("");
        englishCountry2Name = StringDecodingContinuation.decodeString("");
        otherLanguage4 = StringDecodingContinuation.decodeString("");
        simplifiedChineseRegionTag = StringDecodingContinuation.decodeString("");
    }
}
