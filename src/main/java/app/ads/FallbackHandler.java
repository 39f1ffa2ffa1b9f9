package app.ads;

import com.google.common.base.Function;

/**
 * Replaces any failure of a lookup by the empty info.
 */
public final class FallbackHandler implements Function<Exception, AdInfoImpl> {
   public final AdvertisingIdFetcher fetcher;

   public FallbackHandler(AdvertisingIdFetcher fetcher) {
      this.fetcher = fetcher;
   }

   @Override
   public final AdInfoImpl apply(Exception failure) {
      return new AdInfoImpl(null, -1);
   }
}
