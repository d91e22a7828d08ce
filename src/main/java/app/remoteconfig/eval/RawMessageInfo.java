package app.remoteconfig.eval;

/** The schema of a message: its default instance, the encoded field info and the field objects. */
public final class RawMessageInfo {

    public final MessageOrBuilder defaultInstance;
    public final String info;
    public final Object[] objects;

    public RawMessageInfo(MessageOrBuilder defaultInstance, String info, Object[] objects) {
        this.defaultInstance = defaultInstance;
        this.info = info;
        this.objects = objects;
    }

}
