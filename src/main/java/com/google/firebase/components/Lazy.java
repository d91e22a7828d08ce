/*
 * Caches the first provider result with double-checked locking.
 */
package com.google.firebase.components;

import com.google.firebase.inject.Provider;

/**
 * Asks its provider once, on the first get(), and keeps the answer.
 */
public final class Lazy<T> implements Provider<T> {
    /**
     * A private sentinel, so a null from the provider is still cached and not requested again.
     */
    private static final Object UNSET = new Object();

    /**
     * Volatile so the unlocked read sees a fully published value.
     */
    private volatile Object instance = UNSET;
    private Provider<T> provider;

    public Lazy(Provider<T> provider) {
        this.provider = provider;
    }

    @Override
    public T get() {
        Object result = instance;
        if (result == UNSET) {
            synchronized (this) {
                result = instance;
                if (result == UNSET) {
                    result = provider.get();
                    instance = result;
                    // Dropping the provider lets it be collected once its single call is done.
                    provider = null;
                }
            }
        }
        return (T) result;
    }
}
