// Stand-in for the RevenueCat purchases SDK (not available here): plain, no network, answers unpaid.
package errors;

/** The SDK's error for reading the shared client before it is configured. */
public class SetupException extends RuntimeException {
    public SetupException(String message, int marker) {
        super(message);
    }
}
