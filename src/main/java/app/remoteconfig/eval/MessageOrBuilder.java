package app.remoteconfig.eval;

/** A message or its builder. */
public interface MessageOrBuilder {
}
