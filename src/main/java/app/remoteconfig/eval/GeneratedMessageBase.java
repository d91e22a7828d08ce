package app.remoteconfig.eval;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The base of the generated messages. dynamicMethod answers by number: 1 is-initialized flag,
 * 2 set it, 3 message info, 4 new message, 5 new builder, 6 default instance, 7 parser.
 */
public abstract class GeneratedMessageBase<M extends GeneratedMessageBase<M, B>, B> {

    private static final Map<Class<?>, Object> defaultInstances = new ConcurrentHashMap<>();

    public abstract Object dynamicMethod(int methodToInvoke, Object arg0, Object arg1);

    public static <T> void registerDefaultInstance(Class<T> type, T instance) {
        defaultInstances.put(type, instance);
    }

}
