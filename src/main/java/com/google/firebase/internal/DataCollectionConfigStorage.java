/*
 * Holds a context, an app's persistence key and an event publisher, all final and set once in the
 * constructor; DataCollectionConfigStorageProvider builds a fresh one on every get().
 */
package com.google.firebase.internal;

import android.content.Context;

import com.google.firebase.events.Publisher;

/**
 * A store for one app, under that app's persistence key.
 */
public class DataCollectionConfigStorage {
    public final Context context;
    public final String persistenceKey;
    public final Publisher publisher;

    public DataCollectionConfigStorage(Context context, String persistenceKey, Publisher publisher) {
        this.context = context;
        this.persistenceKey = persistenceKey;
        this.publisher = publisher;
    }
}
