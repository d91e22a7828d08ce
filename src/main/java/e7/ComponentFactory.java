package e7;

import android.content.Context;

import j6.g_2;

import java.util.Set;

/**
 * Creates a {@link HeartbeatInfoImpl} (kind 0) or an {@link l7.b_2} (any other kind).
 */
public final class ComponentFactory implements g_2 {
  public static final ComponentFactory heartbeatFactory = new ComponentFactory(0);
  public static final ComponentFactory versionFactory = new ComponentFactory(1);
  public final int kind;
  
  public ComponentFactory(int kind) { this.kind = kind; }

  @Override
  public final Object a(j6.d_2 container) {
      // Any kind other than 0 falls to the default branch, so versionFactory's 1 is not matched
      // explicitly.
      switch (kind) {
          case 0:
              {
                  return new HeartbeatInfoImpl(
                          container.a(Context.class), container.c(HeartbeatDependency.class));}
          default:
              {
                  Set versions = container.c(l7.d_2.class);

                  // Lazily creates the shared l7.c_2 instance
                  l7.c_2 registrar = l7.c_2.l;
                  // The unlocked read skips synchronization once the instance exists; the second
                  // read under the class lock stops two threads from both creating one.
                  if (registrar == null) {
                      synchronized (l7.c_2.class) {
                          registrar = l7.c_2.l;
                          if (registrar == null) {
                              registrar = new l7.c_2(0);
                              l7.c_2.l = registrar;
                          }
                      }
                  }

                  return new l7.b_2(versions, registrar);}
      }
  }}
