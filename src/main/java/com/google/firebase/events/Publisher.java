package com.google.firebase.events;

/**
 * The event publisher component a DataCollectionConfigStorage is built with.
 */
public interface Publisher {
}
