package j6;

import f7.b_2;

/**
 * Asks its provider once, on the first get(), and keeps the answer.
 */
public final class r_2<T> implements b_2<T> {
    private static final Object UNSET = new Object();

    private volatile Object instance = UNSET;
    private b_2<T> provider;

    public r_2(b_2<T> provider) {
        this.provider = provider;
    }

    @Override
    public T get() {
        Object result = instance;
        if (result == UNSET) {
            synchronized (this) {
                result = instance;
                if (result == UNSET) {
                    result = provider.get();
                    instance = result;
                    provider = null;
                }
            }
        }
        return (T) result;
    }
}
