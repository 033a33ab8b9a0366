/*
 * Holds a user locale as language, optional country, optional description, a tag and a
 * java.util.Locale. One constructor parses a tag into language and country. The other normalizes
 * the parts and builds the tag. Both then call createLocale, which needs language set first.
 * Equality and hashing use only the tag. Message and label strings are filled by initStrings from
 * the static initializer through decodeString, whose key table is built lazily in xorKey.
 */
package com.netflix.mediaclient.util.l10n;

import android.content.Context;

import com.google.gson.annotations.SerializedName;
import com.netflix.mediaclient.Log;

import java.util.Locale;
import java.util.StringTokenizer;

/**
 * UserLocale class represent user locale
 */
public final class UserLocale {
    /**
     * The annotations set the JSON names Gson uses for these two fields.
     */
    @SerializedName("language")
    private String language;
    @SerializedName("languageDescription")
    private String languageDescription;
    public String tag;
    public String country;
    /**
     * tag, country and locale are public and can be reassigned; the derived values come back in
     * line only when buildTag or parseTag and then createLocale run again.
     */
    public Locale locale;

    public UserLocale(String tag) {
        requireNonBlank(tag, tagArgName);

        // The trimmed tag is stored as given, so its case may differ from the lowercased language
        // and uppercased country parsed from it, and equals compares this stored form.
        this.tag = tag.trim();
        parseTag();
        createLocale();
    }

    public UserLocale(String language, String country, String languageDescription) {
        requireNonBlank(language, languageArgName);

        this.language = language.trim().toLowerCase();
        this.country  = country != null
                ? country.trim().toUpperCase()
                : country;
        this.languageDescription = languageDescription != null
                ? languageDescription.trim()
                : languageDescription;

        buildTag();
        createLocale();
    }

    /**
     * The language part of this locale.
     *
     * @return the language of this locale
     */
    public final String getLanguage() {
        return language;
    }

    /**
     * Construct locale tag for this instance
     */
    public final void buildTag() {
        StringBuilder tagBuilder = new StringBuilder(TAG_SIZE);
        tagBuilder.append(language);

        // Only null is tested here, whereas createLocale also drops a country equal to EMPTY.
        if (country != null) {
            tagBuilder.append(TOKEN_SEPARATOR);
            tagBuilder.append(country);
        }

        tag = tagBuilder.toString();
    }

    /**
     * @param other to check if language fields matched
     * @return true if the languages match ignoring case, false if other is null or they differ
     */
    public final boolean isSameLanguage(final UserLocale other) {
        if (other == null) return false;
        if (language == null) {
            if (other.language != null)
                return false;
        } else if (!language.equalsIgnoreCase(other.language))
            return false;
        return true;
    }

    /**
     * Retrieve the tag of the current user's locale
     * @param context context to read the configuration from
     * @return locale tag, or null if there is no locale
     */
    public static String getCurrentLocaleTag(Context context) {
        Locale locale = context.getApplicationContext().getResources().getConfiguration().locale;
        // The locale is logged before the null check, so a missing locale is logged as null.
        Log.debug(logTag, new StringBuilder(localeLogPrefix).append(locale).toString());
        if (locale == null) return null;
        StringBuilder builder = new StringBuilder();
        builder.append(locale.getLanguage());
        // A country that is null or trims to EMPTY is left out, so only the language is returned.
        if (locale.getCountry() != null && !EMPTY.equals(locale.getCountry().trim())) {
            builder.append(TOKEN_SEPARATOR);
            builder.append(locale.getCountry());
        }
        return builder.toString();
    }

    /**
     * Throw exception if @param field is null, empty or blank string.
     *
     * @param field field to check.
     * @param name  name of the field.
     * @throws IllegalArgumentException.
     */
    public static void requireNonBlank(String field, String name) {
        if (field == null || EMPTY.equals(field.trim())) {
            // The message is the field name followed by emptyArgMessage.
            throw new IllegalArgumentException(name.concat(emptyArgMessage));
        }
    }

    /**
     * {@link Object#hashCode} override.
     *
     * @return hash code of the object.
     */
    @Override
    public final int hashCode() {
        final int prime = 31;
        int result = 1;
        // Only tag feeds the hash, matching equals, so locales equal by tag always share a hash
        // code.
        result = prime * result + ((tag == null) ? 0 : tag.hashCode());
        return result;
    }

    /**
     * {@link Object#equals} override.
     */
    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        if (!(obj instanceof UserLocale)) {
            return false;
        }
        UserLocale other = (UserLocale) obj;
        // Language, country, description and locale are ignored; two instances with the same tag
        // but different descriptions are equal.
        if (tag == null) {
            if (other.tag != null) {
                return false;
            }
        } else if (!tag.equals(other.tag)) {
            return false;
        }
        return true;
    }

    /**
     * Decodes an obfuscated string by XOR with a generated key.
     */
    public static String decodeString(String s) {
        int firstLetter;
        // The key table is built once, on first use, and kept in xorKey; each entry comes from the
        // previous one and the index, reduced modulo 63, so every entry lies in 0 to 62.
        if (xorKey == null) {
            xorKey = new char[32767];
            firstLetter = 3;
            int i = 0;
            while (i < 32767) {
                firstLetter = (firstLetter + (firstLetter ^ i) + 34) % 63;
                xorKey[i] = (char) firstLetter;
                i++;
            }
        }
        // Each output char is the input char XORed with the key entry at the same position; s must
        // be non-null and at most 32767 chars long, since longer input indexes past the table.
        char[] data = new char[s.length()];
        char[] encoded = s.toCharArray();
        for (firstLetter = 0; firstLetter < s.length(); firstLetter++) {
            data[firstLetter] = (char) (data[firstLetter] + (encoded[firstLetter] ^ xorKey[firstLetter]));
        }
        return new String(data);
    }

    /**
     * {@link Object#toString} override.
     */
    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder(toStringPrefix);
        builder.append(language);
        builder.append(descriptionLabel);
        builder.append(languageDescription);
        builder.append(localeLabel);
        builder.append(locale);
        builder.append(idLabel);
        builder.append(tag);
        builder.append(countryLabel);
        builder.append(country);
        builder.append("");
        return builder.toString();
    }


    public final void createLocale() {
        // A country that is null or equal to EMPTY gives a language-only Locale.
        if (country != null && !EMPTY.equals(country)) {
           locale = new Locale(language, country);
        } else {
            locale = new Locale(language);
        }
    }

    public final void parseTag() {
        final StringTokenizer tokenizer = new StringTokenizer(tag, TOKEN_SEPARATOR_STRING);
        // Only one to three tokens are accepted; any other count throws, with the tag appended to
        // invalidTagMessage.
        if (tokenizer.countTokens() < 1 || tokenizer.countTokens() > 3) {
            throw new IllegalArgumentException(invalidTagMessage + tag);
        }

        // countTokens does not consume tokens, so the count taken here still covers the whole tag
        // during the loop.
        final int numberOfTokens = tokenizer.countTokens();
        int index = 0;

        while (tokenizer.hasMoreTokens()) {
            final String token = tokenizer.nextToken();
            switch (index) {
                case 0:
                    language = token.toLowerCase();
                    break;
                case 1:
                    // With three tokens a, B and c, the first two form the language (a, the
                    // separator, then B with its case kept) and the third becomes country C; with
                    // two tokens, the second is the country.
                    if (numberOfTokens == 3) {
                        language += TOKEN_SEPARATOR + token;
                    } else {
                        country = token.toUpperCase();
                    }
                    break;
                case 2:
                    if (numberOfTokens == 3) {
                        country = token.toUpperCase();
                    } else {
                        Log.info(logTag, extraTokenMessage + index + tokenLogSuffix + token);
                    }
                    break;
                default:
                    Log.info(logTag, extraTokenMessage + index + tokenLogSuffix + token);
                    break;
            }
            index += 1;
        }
    }

    private static final String TOKEN_SEPARATOR = "";
    private static final String TOKEN_SEPARATOR_STRING = "";
    private static final int TAG_SIZE = 5;
    private static final String EMPTY = "";
    static String invalidTagMessage;
    static String tagArgName;
    static String languageArgName;
    static String emptyArgMessage;
    static String toStringPrefix;
    static String descriptionLabel;
    static String idLabel;
    static String countryLabel;
    static String localeLabel;
    static String extraTokenMessage;
    static String tokenLogSuffix;
    static String localeLogPrefix;
    static String logTag;
    public static char[] xorKey;

    /**
     * Passing true runs the assignments twice, first in the nested call; the resulting values are
     * the same.
     */
    public static void initStrings(boolean logErrors) {
        if (logErrors) {
            initStrings(false);
        }
        tagArgName = decodeString("");
        logTag = decodeString("");
        languageArgName = decodeString("");
        emptyArgMessage = decodeString("");
        toStringPrefix = decodeString("");
        countryLabel = decodeString("");
        extraTokenMessage = decodeString("");
        localeLabel = decodeString("");
        descriptionLabel = decodeString("");
        idLabel = decodeString("");
        localeLogPrefix = decodeString("");
        tokenLogSuffix = decodeString("");
        invalidTagMessage = decodeString("");
    }

    static {
        // Runs when the class is first used, including when another class calls decodeString, so
        // the strings are set before any constructor runs.
        initStrings(false);
    }
}
