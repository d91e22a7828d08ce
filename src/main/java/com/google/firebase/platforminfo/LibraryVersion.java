package com.google.firebase.platforminfo;

/**
 * A library's version.
 */
public abstract class LibraryVersion {
}
