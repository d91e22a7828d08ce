// Stand-in for the ML Kit face detector's internal telemetry (logging options of a library).
package telemetry;

public final class ModuleOptions {
  public ModuleOptions(String libraryName, boolean enableFirelog, int firelogEventType) {
  }
}
