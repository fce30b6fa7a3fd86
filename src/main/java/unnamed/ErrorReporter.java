package unnamed;

import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Reports an error that the caller goes on from, such as a value it could not decode.
 */
public final class ErrorReporter {
    private static final Logger LOGGER = Logger.getLogger("unnamed.ErrorReporter");

    private ErrorReporter() {
    }

    public static void report(String message) {
        LOGGER.severe(message);
    }

    public static void report(String message, Throwable cause) {
        LOGGER.log(Level.SEVERE, message, cause);
    }
}
