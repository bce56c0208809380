/*
 * Maps a selection index to a language code string through a fixed chain of comparisons; for
 * example 1 gives "de", 6 gives "en" and 22 gives "my".
 */
package app.locale;

public final class LanguageCodes {
    /**
     * Valid input is 1 to 22, and each value returns a distinct code. Index 13 returns "fil", the
     * only three-letter code, so callers must not assume two characters.
     */
    public static String codeOf(int i) {
        if (i == 1) {
            return "de";
        }
        if (i == 2) {
            return "uk";
        }
        if (i == 3) {
            return "fr";
        }
        if (i == 4) {
            return "pl";
        }
        if (i == 5) {
            return "ja";
        }
        if (i == 6) {
            return "en";
        }
        if (i == 7) {
            return "ko";
        }
        if (i == 8) {
            return "in";
        }
        if (i == 9) {
            return "it";
        }
        if (i == 10) {
            return "ru";
        }
        if (i == 11) {
            return "vi";
        }
        if (i == 12) {
            return "th";
        }
        if (i == 13) {
            return "fil";
        }
        if (i == 14) {
            return "es";
        }
        if (i == 15) {
            return "kk";
        }
        if (i == 16) {
            return "pt";
        }
        if (i == 17) {
            return "ro";
        }
        if (i == 18) {
            return "cs";
        }
        if (i == 19) {
            return "hu";
        }
        if (i == 20) {
            return "ms";
        }
        if (i == 21) {
            return "ar";
        }
        if (i == 22) {
            return "my";
        }
        // Any other index, including 0 and negatives, reaches throw null, which raises a
        // NullPointerException instead of returning a default.
        throw null;
    }
}
