package app.firebase;

import android.content.Context;

import com.google.firebase.a_2;

import f7.b_2;

import d7.CacheSettings;

import k7.ImageCacheStore;

public final class ImageCacheStoreProvider implements b_2 {
    public final a_2 app;
    public final Context context;

    public ImageCacheStoreProvider(a_2 app, Context context) {
        this.app = app;
        this.context = context;
    }

    @Override
    public Object get() {
        // Each call builds a new ImageCacheStore; nothing is kept here, so repeated calls never
        // return the same instance.
        return new ImageCacheStore(context, this.app.c(), app.d.a(CacheSettings.class));
    }
}
