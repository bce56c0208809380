package text.unicode;

import java.util.regex.Pattern;

/**
 * The four backslashes in the literal reach the regex as one escaped backslash.
 */
public final class UnicodeEscape {

    // Matches a backslash-u escape followed by four hex digits.
    public static final Pattern pattern = Pattern.compile("\\\\u[0-9a-fA-F]{4}");

}
