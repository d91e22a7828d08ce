package androidx.appcompat.widget;

/**
 * The app's holder of two values and a kind. For the config getValue function: kind 4 holds a key
 * prefix in l, any other kind an app id in k and a config.ConfigStore in l. The face logger keeps
 * the detector settings in k and the error code in l.
 */
public final class m_2 {

    public final int j;
    public Object k;
    public Object l;

    public m_2(int j) {
        this.j = j;
    }

}
