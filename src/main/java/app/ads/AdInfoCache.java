package app.ads;

import android.content.Context;

import adid.AdIdClient;
import tasks.AdInfoData;

/**
 * Advertising-ID info shared by the fetchers that use the cache. Read and written under lock.
 */
public final class AdInfoCache {
   public static final Object lock = new Object();
   public static AdInfoData cachedInfo;

   private AdInfoCache() {
   }

   /** Asks the client once; refresh asks it again. */
   public static void initialize(Context context, boolean refresh) {
      synchronized(lock) {
         if(cachedInfo == null || refresh) {
            cachedInfo = new AdIdClient(context).getInfo();
         }
      }
   }
}
