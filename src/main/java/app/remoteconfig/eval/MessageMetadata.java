package app.remoteconfig.eval;

/** The metadata message of a {@link ConfigMessage}; it is only a field type. */
public final class MessageMetadata implements MessageOrBuilder {
}
