package com.google.firebase.platforminfo;

/**
 * The shared registrar of library versions; {@link #INSTANCE} holds the one instance.
 */
public final class GlobalLibraryVersionRegistrar {
    public static volatile GlobalLibraryVersionRegistrar INSTANCE;
}
