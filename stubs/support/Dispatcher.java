// Stand-in for the RevenueCat purchases SDK (not available here): plain, no network, answers unpaid.
package support;

import java.util.concurrent.ExecutorService;

/** The SDK's background dispatcher: the executor its network work would run on. */
public class Dispatcher {
    public final ExecutorService executorService;

    public Dispatcher(ExecutorService executorService) {
        this.executorService = executorService;
    }
}
