/*
 * Assembles strings without printing them; callers get the text back.
 */
package app.log;

/**
 * Builds debug text; nothing is printed or written anywhere.
 */
public class Logger {

    public static StringBuilder builder(String text) {
        return new StringBuilder(text);
    }

    public static String log(String label, Object value) {
        return label + value;
    }

    /**
     * Mutates builder, so repeated calls keep growing the same text.
     */
    public static String appendAndBuild(StringBuilder builder, Object value, String suffix) {
        builder.append(value);
        builder.append(suffix);
        return builder.toString();
    }
}
