package pooling;

/**
 * Every method has an empty body, so these calls produce no output.
 */
public final class Logger {
    public static void logTag(String tag) {
    }

    public static void logFormat(String tag, Object objectValue) {
    }


    public static void logFormatThreeArgs(String tag, Object objectOne, Object objectTwo, Object objectThree) {
    }

    public static void logEmpty() {
    }
}
