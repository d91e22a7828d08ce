/*
 * Message type with id and content strings, a bit field and metadata, whose behaviour is reached
 * through numbered dynamicMethod codes. A static block creates the shared default instance and
 * registers it with GeneratedMessageBase when the class is initialised.
 */
package app.remoteconfig.eval;

public final class ConfigMessage extends GeneratedMessageBase<ConfigMessage, MessageBuilder> implements MessageOrBuilder {
    public ConfigMessage() {
        id_ = "";
        content_ = "";
    }

    private String id_;

    private int bitField;

    private String content_;

    private MessageMetadata metadata_;

    @Override
    public final Object dynamicMethod(int methodToInvoke, Object arg0, Object arg1) {
        // Codes are shifted by one: 1 gives the initialised marker, 3 the message info, 4 a new
        // message, 5 a builder, and 6 the default instance. Code 2 and any other code return null.
        switch (methodToInvoke - 1) {
            case 0:
                // 已初始化标记
                return (byte) 1;
            case 2:
                Object[] objects = new Object[] { "", "", "", "" };
                String info = "";
                return new RawMessageInfo(DEFAULT_INSTANCE, info, objects);
            case 3:
                return new ConfigMessage();
            case 4:
                return new MessageBuilder(1);
            case 5:
                return DEFAULT_INSTANCE;
        }
        return null;
    }

    private static final ConfigMessage DEFAULT_INSTANCE;

    public static ConfigMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    static {
        ConfigMessage defaultInstance = new ConfigMessage();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageBase.registerDefaultInstance(ConfigMessage.class, defaultInstance);
    }
}
