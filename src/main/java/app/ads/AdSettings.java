package app.ads;

/**
 * Settings an AdvertisingIdFetcher is made with.
 */
public final class AdSettings {
}
