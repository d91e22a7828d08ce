/*
 * Checks that configure() on a fresh PurchaseConfigurator, with internet allowed, clears an
 * earlier subscription flag, leaves no current offering and shuts down the executor of the
 * purchase client present before the call.
 */
package premium;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import purchasing.PurchaseClient;

@RunWith(RobolectricTestRunner.class)
public class PurchaseConfiguratorTest {
    @Test
    public void setUpWithTheBillingServiceLeavesTheUserUnpaid() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.INTERNET);
        // Set to true first, so the assertion below proves configure() set it back to false.
        PurchaseConfigurator.Companion.setHasActiveSubscription(true);

        PurchaseConfigurator.instance = new PurchaseConfigurator(app);
        // Kept from before configure(), so its executor can be checked after the call.
        PurchaseClient first = PurchaseClient.sharedInstance;
        PurchaseConfigurator.configure();
        // Runs callbacks that configure() posted to the main looper before the checks.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(false, PurchaseConfigurator.Companion.getHasActiveSubscription());
        assertNull(PurchaseConfigurator.Companion.getCurrentOffering());
        assertEquals(true, first.backend.dispatcher.executorService.isShutdown());
    }
}
