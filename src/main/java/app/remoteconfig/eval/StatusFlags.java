/*
 * Four boolean status queries for an implementing object; the interface sets no relation among
 * them.
 */
package app.remoteconfig.eval;

public interface StatusFlags {

    boolean isReady();

    boolean isActive();

    boolean isValid();

    boolean isClosed();

}
