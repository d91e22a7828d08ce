package app.firebase;

import android.content.Context;

import com.google.firebase.FirebaseApp;
import com.google.firebase.events.Publisher;
import com.google.firebase.inject.Provider;
import com.google.firebase.internal.DataCollectionConfigStorage;

public final class DataCollectionConfigStorageProvider implements Provider {
    public final FirebaseApp app;
    public final Context context;

    public DataCollectionConfigStorageProvider(FirebaseApp app, Context context) {
        this.app = app;
        this.context = context;
    }

    @Override
    public Object get() {
        // Each call builds a new DataCollectionConfigStorage; nothing is kept here, so repeated calls never
        // return the same instance.
        return new DataCollectionConfigStorage(context, this.app.getPersistenceKey(), app.componentRuntime.get(Publisher.class));
    }
}
