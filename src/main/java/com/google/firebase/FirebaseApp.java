/*
 * Holds an app's persistence key and component container, both fixed at construction;
 * DataCollectionConfigStorageProvider reads both to build a storage.
 */
package com.google.firebase;

import com.google.firebase.components.ComponentContainer;

/**
 * An app: its persistence key and its component container.
 */
public class FirebaseApp {
    public final ComponentContainer componentRuntime;
    private final String persistenceKey;

    public FirebaseApp(String persistenceKey, ComponentContainer container) {
        this.persistenceKey = persistenceKey;
        this.componentRuntime = container;
    }

    public String getPersistenceKey() {
        return persistenceKey;
    }
}
