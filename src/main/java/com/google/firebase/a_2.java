package com.google.firebase;

import j6.d_2;

/**
 * An app: its persistence key and its component container.
 */
public class a_2 {
    public final d_2 d;
    private final String persistenceKey;

    public a_2(String persistenceKey, d_2 container) {
        this.persistenceKey = persistenceKey;
        this.d = container;
    }

    public String c() {
        return persistenceKey;
    }
}
