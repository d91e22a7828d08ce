package k7;

import android.content.Context;

import d7.CacheSettings;

/**
 * A store for one app, under that app's persistence key.
 */
public class ImageCacheStore {
    public final Context context;
    public final String persistenceKey;
    public final CacheSettings settings;

    public ImageCacheStore(Context context, String persistenceKey, CacheSettings settings) {
        this.context = context;
        this.persistenceKey = persistenceKey;
        this.settings = settings;
    }
}
