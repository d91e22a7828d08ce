/*
 * Builds one of two Firebase components from a ComponentContainer, chosen by the kind fixed at
 * construction. The heartbeat branch takes the Context and the HeartbeatDependency set; the other
 * takes the LibraryVersion set and pairs it with the process-wide registrar.
 */
package com.google.firebase.heartbeatinfo;

import android.content.Context;

import com.google.firebase.components.ComponentContainer;
import com.google.firebase.platforminfo.DefaultUserAgentPublisher;
import com.google.firebase.platforminfo.GlobalLibraryVersionRegistrar;
import com.google.firebase.platforminfo.LibraryVersion;

import java.util.Set;

/**
 * Creates a {@link HeartbeatInfoImpl} (kind 0) or a {@link DefaultUserAgentPublisher} (any other
 * kind).
 */
public final class ComponentFactory implements com.google.firebase.components.ComponentFactory {
  public static final ComponentFactory heartbeatFactory = new ComponentFactory(0);
  public static final ComponentFactory userAgentFactory = new ComponentFactory(1);
  public final int kind;
  
  public ComponentFactory(int kind) { this.kind = kind; }

  @Override
  public final Object create(ComponentContainer container) {
      // Any kind other than 0 falls to the default branch, so userAgentFactory's 1 is not matched
      // explicitly.
      switch (kind) {
          case 0:
              {
                  // Each call builds a new HeartbeatInfoImpl; nothing is cached here.
                  return new HeartbeatInfoImpl(
                          container.get(Context.class), container.setOf(HeartbeatDependency.class));}
          default:
              {
                  Set versions = container.setOf(LibraryVersion.class);

                  // Lazily creates the shared GlobalLibraryVersionRegistrar instance
                  GlobalLibraryVersionRegistrar registrar = GlobalLibraryVersionRegistrar.INSTANCE;
                  // The unlocked read skips locking once INSTANCE is set; re-reading it inside the
                  // lock keeps two threads that both saw null from each building a registrar.
                  // INSTANCE is volatile, so a non-null read sees a fully built object.
                  if (registrar == null) {
                      synchronized (GlobalLibraryVersionRegistrar.class) {
                          registrar = GlobalLibraryVersionRegistrar.INSTANCE;
                          if (registrar == null) {
                              registrar = new GlobalLibraryVersionRegistrar();
                              GlobalLibraryVersionRegistrar.INSTANCE = registrar;
                          }
                      }
                  }

                  // Each call returns a new publisher, but all share one registrar.
                  return new DefaultUserAgentPublisher(versions, registrar);}
      }
  }}
