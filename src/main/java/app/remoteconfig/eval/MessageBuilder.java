package app.remoteconfig.eval;

/** The builder of a {@link ConfigMessage}; kind selects the merged builder. */
public final class MessageBuilder implements MessageOrBuilder {

    public final int kind;

    public MessageBuilder(int kind) {
        this.kind = kind;
    }

}
