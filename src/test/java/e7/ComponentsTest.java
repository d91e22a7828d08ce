package e7;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;

import android.content.Context;
import org.robolectric.RuntimeEnvironment;
import app.firebase.ImageCacheStoreProvider;
import com.google.firebase.a_2;
import d7.CacheSettings;
import java.util.Map;
import java.util.Set;
import k7.ImageCacheStore;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ComponentsTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final Set<Object> versions = Set.of(new l7.d_2() {});
    private final CacheSettings settings = new CacheSettings() {};
    private final j6.d_2 container = new j6.d_2() {
        @Override
        public <T> T a(Class<T> type) {
            return type.cast(Map.of(Context.class, context, CacheSettings.class, settings).get(type));
        }

        @Override
        public <T> Set<T> c(Class<T> type) {
            return (Set<T>) (type == l7.d_2.class ? versions : Set.of());
        }
    };

    @Test
    public void heartbeatCodes() {
        HeartbeatInfo info = (HeartbeatInfo) ComponentFactory.heartbeatFactory.a(container);
        assertEquals(4, info.getHeartbeatCode("fire-iid"));
        assertEquals(1, info.getHeartbeatCode("fire-iid"));
        assertEquals(2, info.getHeartbeatCode("fire-fst"));
        // The global heartbeat was last sent yesterday, the tag's today.
        context.getSharedPreferences("FirebaseAppHeartBeat", Context.MODE_PRIVATE).edit()
                .putLong("fire-global", System.currentTimeMillis() - 24L * 60 * 60 * 1000).commit();
        assertEquals(3, info.getHeartbeatCode("fire-iid"));
        assertEquals(1, info.getHeartbeatCode("fire-iid"));
    }

    @Test
    public void versionFactoryUsesTheVersionsAndOneRegistrar() {
        l7.b_2 publisher = (l7.b_2) ComponentFactory.versionFactory.a(container);
        assertSame(versions, publisher.versions);
        assertSame(l7.c_2.l, publisher.registrar);
        assertSame(publisher.registrar, ((l7.b_2) ComponentFactory.versionFactory.a(container)).registrar);
    }

    @Test
    public void imageCacheStoreIsNewOnEveryGet() {
        ImageCacheStoreProvider provider = new ImageCacheStoreProvider(new a_2("key", container), context);
        ImageCacheStore store = (ImageCacheStore) provider.get();
        assertEquals("key", store.persistenceKey);
        assertSame(settings, store.settings);
        assertSame(context, store.context);
        assertNotSame(store, provider.get());
    }
}
