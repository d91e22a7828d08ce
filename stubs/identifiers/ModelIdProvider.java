// Stand-in for the ML Kit face detector's internal telemetry (the library-version lookup); no library
// versions are recorded here, so every name answers "UNKNOWN".
package identifiers;

public final class ModelIdProvider {
  public static final ModelIdProvider instance = new ModelIdProvider();

  public String getModelId(String libraryName) {
    return "UNKNOWN";
  }
}
