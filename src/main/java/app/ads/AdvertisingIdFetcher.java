package app.ads;

import android.content.Context;

import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;

import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import config.SdkConfig;
import adid.AdIdClient;
import tasks.AdInfoData;

/**
 * Supplies advertising-ID info. Every disabled or empty path completes with an AdInfoImpl holding
 * null and -1 instead of failing.
 */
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
      Flag useCacheFlag = Flags.useCache;
      boolean useCache = ((Boolean)SdkConfig.instance.flagReader.getValue(useCacheFlag)).booleanValue();
      if (!useCache || !((Boolean)SdkConfig.instance.flagReader.getValue(Flags.remote)).booleanValue()) {
         AdIdClient newClient = new AdIdClient(context);
         this.client = newClient;
      }

      this.context = context;
      this.settings = settings;
      this.scheduler = scheduler;
      this.executor = executor;
   }

   @Override
   public final ListenableFuture getAdInfo() {
      SdkConfig config = SdkConfig.instance;
      boolean enabled = ((Boolean)config.flagReader.getValue(Flags.enable)).booleanValue();
      ListenableFuture result;
      // The empty result is returned when the enable flag is off or the disable flag is on.
      if(!enabled) {
         result = Futures.immediateFuture(new AdInfoImpl(null, -1));
      } else if(((Boolean)config.flagReader.getValue(Flags.disable)).booleanValue()) {
         result = Futures.immediateFuture(new AdInfoImpl(null, -1));
      } else {
         boolean remote = ((Boolean)config.flagReader.getValue(Flags.remote)).booleanValue();
         if(!remote) {
            // The local path maps the client result on the background pool, with no timeout and no
            // fallback.
            ListenableFuture converted = FutureConverter.convert(this.client.getInfo());
            result = Futures.transform(converted, AdInfoMapper.INSTANCE, ExecutorPool.BACKGROUND);
         } else {
            Flag useCacheFlag = Flags.useCache;
            boolean useCache = ((Boolean)config.flagReader.getValue(useCacheFlag)).booleanValue();
            AdInfoData info;
            // The cache is initialized before it is read, and the read is done under its lock.
            if(useCache) {
               Context appContext = this.context;
               AdInfoCache.initialize(appContext, false);
               Object lock = AdInfoCache.lock;
               synchronized(lock) {
                  info = AdInfoCache.cachedInfo;
               }
            } else {
               info = this.client.getInfo();
            }

            // When there is no info, the empty result is returned at once and no conversion or
            // timeout is scheduled.
            if(info == null) {
               result = Futures.immediateFuture(new AdInfoImpl(null, -1));
            } else {
               ListenableFuture future = FutureConverter.convert(info);
               future = Futures.transformAsync(future, AdInfoConverter.INSTANCE, ExecutorPool.BACKGROUND);
               Flag timeoutFlag = Flags.timeout;
               boolean useTimeout = ((Boolean)config.flagReader.getValue(timeoutFlag)).booleanValue();
               // The timeout is applied before catching, so an expiry also ends in the fallback
               // result.
               if(useTimeout) {
                  LongFlag timeoutMillisFlag = Flags.timeoutMillis;
                  long timeoutMillis = ((Long)config.flagReader.getValue(timeoutMillisFlag)).longValue();
                  TimeUnit unit = TimeUnit.MILLISECONDS;
                  ScheduledExecutorService timeoutScheduler = this.scheduler;
                  future = Futures.withTimeout(future, timeoutMillis, unit, timeoutScheduler);
               }

               TaskExecutor fallbackExecutor = this.executor;
               // Any failure of the lookup is replaced by the fallback result
               result = Futures.catching(future, Exception.class, new FallbackHandler(this), fallbackExecutor);
            }
         }
      }

      return result;
   }
}
