/*
 * Builds a future holding advertising info, choosing the path from SdkConfig flags read on each
 * call. If the feature is off or explicitly disabled, an empty AdInfoImpl is returned at once.
 * With the remote flag off, the client's info is converted and mapped on the background pool. With
 * it on, info comes from the shared cache or the client, is converted asynchronously, optionally
 * bounded by a timeout on the scheduler, and any failure is replaced through FallbackHandler on
 * the task executor. The constructor decides whether the client field is filled, which the
 * non-cached paths then read.
 */
package app.ads;

import android.content.Context;

import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;

import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import config.SdkConfig;
import adid.AdIdClient;
import tasks.AdInfoData;

public final class AdvertisingIdFetcher implements AdInfoSource {
   public final Context context;
   public final AdSettings settings;
   public final ScheduledExecutorService scheduler;
   public final TaskExecutor executor;
   public AdIdClient client;

   @Override
   public final int getId() {
      return 11;
   }

   public AdvertisingIdFetcher(Context context, AdSettings settings, ScheduledExecutorService scheduler, TaskExecutor executor) {
      // The client is built when the cache flag is off or the remote flag is off, as the local path
      // always asks it. Otherwise it stays null and remote lookups read the shared cache.
      boolean useCache = (Boolean)SdkConfig.instance.flagReader.getValue(Flags.useCache);
      if (!useCache || !(Boolean)SdkConfig.instance.flagReader.getValue(Flags.remote)) {
         this.client = new AdIdClient(context);
      }

      this.context = context;
      this.settings = settings;
      this.scheduler = scheduler;
      this.executor = executor;
   }

   @Override
   public final ListenableFuture getAdInfo() {
      // Flags are read again on every call rather than stored, so each lookup follows the current
      // flag values.
      SdkConfig config = SdkConfig.instance;
      boolean enabled = (Boolean)config.flagReader.getValue(Flags.enable);
      ListenableFuture result;
      if(!enabled) {
         // When the enable flag is off, no lookup runs and the result is an AdInfoImpl with null
         // and -1.
         result = Futures.immediateFuture(new AdInfoImpl(null, -1));
      } else if((Boolean)config.flagReader.getValue(Flags.disable)) {
         result = Futures.immediateFuture(new AdInfoImpl(null, -1));
      } else {
         boolean remote = (Boolean)config.flagReader.getValue(Flags.remote);
         if(!remote) {
            // On the local path the mapped future gets no timeout and no fallback, so a failure
            // reaches the caller.
            ListenableFuture converted = FutureConverter.convert(this.client.getInfo());
            result = Futures.transform(converted, AdInfoMapper.INSTANCE, ExecutorPool.BACKGROUND);
         } else {
            boolean useCache = (Boolean)config.flagReader.getValue(Flags.useCache);
            AdInfoData info;
            if(useCache) {
               // The cache is initialized before the read, and the field is read while holding
               // AdInfoCache.lock, so the read synchronizes with other code that holds that lock.
               AdInfoCache.initialize(this.context, false);
               synchronized(AdInfoCache.lock) {
                  info = AdInfoCache.cachedInfo;
               }
            } else {
               info = this.client.getInfo();
            }

            // Missing info short-circuits to the empty result instead of running the converter.
            if(info == null) {
               result = Futures.immediateFuture(new AdInfoImpl(null, -1));
            } else {
               ListenableFuture future = FutureConverter.convert(info);
               // transformAsync lets AdInfoConverter return its own future, which then becomes the
               // result.
               future = Futures.transformAsync(future, AdInfoConverter.INSTANCE, ExecutorPool.BACKGROUND);
               boolean useTimeout = (Boolean)config.flagReader.getValue(Flags.timeout);
               if(useTimeout) {
                  long timeoutMillis = (Long)config.flagReader.getValue(Flags.timeoutMillis);
                  // For example, with 500 the future fails with a TimeoutException if not done in
                  // half a second, and the catching step below turns that into the fallback.
                  future = Futures.withTimeout(future, timeoutMillis, TimeUnit.MILLISECONDS, this.scheduler);
               }

               // Any failure of the lookup is replaced by the fallback result
               result = Futures.catching(future, Exception.class, new FallbackHandler(this), this.executor);
            }
         }
      }

      return result;
   }
}
