/*
 * Writes Android log messages under one tag, each prefixed with a bracketed list of categories and
 * formatted with the US locale when arguments are supplied. The constructor builds the prefix and
 * checks once which levels the tag allows. Debug output uses that stored threshold, while info
 * output does not check it.
 */
package app.logging;

import android.util.Log;

import com.google.android.gms.common.internal.GmsLogger;

import java.util.Locale;

public class TagLogger {
    private final String tag;
    private final String prefix;
    private final GmsLogger internalLogger;
    private final int minLevel;

    public TagLogger(String tag, String... categories) {
        int n = categories.length;
        StringBuilder sb;
        if (n == 0) {
            this.prefix = "";
        } else {
            sb = new StringBuilder();
            sb.append('[');
            for (int i = 0; i < n; i++) {
                String category = categories[i];
                // Any length above one means a category already follows the bracket. For example,
                // ("a", "b") yields "[a,b] ".
                if (sb.length() > 1) {
                    sb.append(",");
                }
                sb.append(category);
            }
            sb.append("] ");
            this.prefix = sb.toString();
        }
        this.tag = tag;
        this.internalLogger = new GmsLogger(this.tag);
        // Lowest log level enabled for the tag (8 if none is)
        for (n = Log.VERBOSE; n <= Log.ASSERT; n++) {
            if (Log.isLoggable(this.tag, n)) {
                break;
            }
        }
        // Fixed at construction, so later changes to the tag's enabled levels are not picked up.
        this.minLevel = n;

    }

    public void debug(String message, Object... infos) {
        if (isLoggable(Log.DEBUG)) {
            Log.d(this.tag, formatMessage(message, infos));
        }
    }

    public void log(String message, Object... infos) {
        Log.i(this.tag, formatMessage(message, infos));
    }

    protected String formatMessage(String message, Object... infos) {
        if (infos != null && infos.length > 0) {
            // Without arguments the message is used verbatim, so percent signs in it need no
            // escaping.
            message = String.format(Locale.US, message, infos);
        }

        return this.prefix.concat(message);
    }

    public boolean isLoggable(int level) {
        // With no level enabled, the threshold of 8 is above ASSERT, so every level is rejected.
        return this.minLevel <= level;
    }
}
