package com.google.firebase.components;

import java.util.Set;

/**
 * Hands out components by their class: one instance, or all of a kind.
 */
public interface ComponentContainer {
    <T> T get(Class<T> type);

    <T> Set<T> setOf(Class<T> type);
}
