/*
 * Logging hooks whose bodies are all empty, so every call has no effect.
 */
package pooling;

public final class Logger {
    public static void logTag(String tag) {
    }

    public static void logFormat(String tag, Object arg) {
    }


    public static void logFormatThreeArgs(String tag, Object arg1, Object arg2, Object arg3) {
    }

    public static void logEmpty() {
    }
}
