/*
 * Tests Firebase component factories against a fake container that supplies a context, a publisher
 * and one library version. The heartbeat checks rely on last-send times kept in the
 * "FirebaseAppHeartBeat" shared preferences, so calls within one test depend on each other. The
 * tests also cover the user-agent publisher's dependencies and a storage provider that builds a
 * new storage on every get.
 */
package com.google.firebase.heartbeatinfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;

import android.content.Context;
import org.robolectric.RuntimeEnvironment;
import app.firebase.DataCollectionConfigStorageProvider;
import com.google.firebase.FirebaseApp;
import com.google.firebase.components.ComponentContainer;
import com.google.firebase.events.Publisher;
import com.google.firebase.internal.DataCollectionConfigStorage;
import com.google.firebase.platforminfo.DefaultUserAgentPublisher;
import com.google.firebase.platforminfo.GlobalLibraryVersionRegistrar;
import com.google.firebase.platforminfo.LibraryVersion;
import java.util.Map;
import java.util.Set;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ComponentsTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final Set<Object> versions = Set.of(new LibraryVersion() {});
    private final Publisher publisher = new Publisher() {};
    private final ComponentContainer container = new ComponentContainer() {
        @Override
        public <T> T get(Class<T> type) {
            // Only Context and Publisher resolve; any other type gives null.
            return type.cast(Map.of(Context.class, context, Publisher.class, publisher).get(type));
        }

        @Override
        public <T> Set<T> setOf(Class<T> type) {
            // Only the library-version set is non-empty.
            return (Set<T>) (type == LibraryVersion.class ? versions : Set.of());
        }
    };

    @Test
    public void heartbeatCodes() {
        HeartbeatInfo info = (HeartbeatInfo) ComponentFactory.heartbeatFactory.create(container);
        // Neither the tag nor the global heartbeat has been sent, so the code is 4; the call
        // records both as sent now.
        assertEquals(4, info.getHeartbeatCode("fire-iid"));
        // Both were sent moments ago, so the code is 1.
        assertEquals(1, info.getHeartbeatCode("fire-iid"));
        // A new tag is due but the global heartbeat is not, so the code is 2.
        assertEquals(2, info.getHeartbeatCode("fire-fst"));
        // The global heartbeat was last sent yesterday, the tag's today.
        context.getSharedPreferences("FirebaseAppHeartBeat", Context.MODE_PRIVATE).edit()
                .putLong("fire-global", System.currentTimeMillis() - 24L * 60 * 60 * 1000).commit();
        // The global heartbeat is due and the tag is not, so the code is 3.
        assertEquals(3, info.getHeartbeatCode("fire-iid"));
        assertEquals(1, info.getHeartbeatCode("fire-iid"));
    }

    @Test
    public void userAgentFactoryUsesTheVersionsAndOneRegistrar() {
        DefaultUserAgentPublisher publisher = (DefaultUserAgentPublisher) ComponentFactory.userAgentFactory.create(container);
        // The publisher uses the container's version set itself, not a copy.
        assertSame(versions, publisher.versions);
        assertSame(GlobalLibraryVersionRegistrar.INSTANCE, publisher.registrar);
        // Every publisher created shares the single global registrar.
        assertSame(publisher.registrar, ((DefaultUserAgentPublisher) ComponentFactory.userAgentFactory.create(container)).registrar);
    }

    @Test
    public void dataCollectionConfigStorageIsNewOnEveryGet() {
        DataCollectionConfigStorageProvider provider = new DataCollectionConfigStorageProvider(new FirebaseApp("key", container), context);
        DataCollectionConfigStorage store = (DataCollectionConfigStorage) provider.get();
        // The storage takes the app's persistence key, the container's publisher and the given
        // context.
        assertEquals("key", store.persistenceKey);
        assertSame(publisher, store.publisher);
        assertSame(context, store.context);
        // Each get builds a new storage rather than caching one.
        assertNotSame(store, provider.get());
    }
}
