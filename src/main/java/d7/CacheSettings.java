package d7;

/**
 * The settings component an ImageCacheStore is built with.
 */
public interface CacheSettings {
}
