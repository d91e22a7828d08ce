package com.google.firebase.components;

/**
 * Builds a component from the container's other components.
 */
public interface ComponentFactory {
    Object create(ComponentContainer container);
}
