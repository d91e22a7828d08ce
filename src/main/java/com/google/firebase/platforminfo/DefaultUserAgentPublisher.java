package com.google.firebase.platforminfo;

import java.util.Set;

/**
 * Publishes the user agent made of the library versions it is given and those registered.
 */
public final class DefaultUserAgentPublisher {
    public final Set<LibraryVersion> versions;
    public final GlobalLibraryVersionRegistrar registrar;

    public DefaultUserAgentPublisher(Set<LibraryVersion> versions, GlobalLibraryVersionRegistrar registrar) {
        this.versions = versions;
        this.registrar = registrar;
    }
}
