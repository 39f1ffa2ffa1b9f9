/*
 * Each flag pairs a name with the default that SdkConfig's flagReader returns until a value is
 * set; timeoutMillis is a LongFlag defaulting to 5000.
 */
package app.ads;

/**
 * The flags that steer AdvertisingIdFetcher.
 */
public final class Flags {
   public static final Flag useCache = new Flag("useCache", false);
   public static final Flag enable = new Flag("enable", true);
   public static final Flag disable = new Flag("disable", false);
   public static final Flag remote = new Flag("remote", true);
   public static final Flag timeout = new Flag("timeout", true);
   public static final LongFlag timeoutMillis = new LongFlag("timeoutMillis", 5000L);

   private Flags() {
   }
}
