/*
 * Wraps AdInfoMapper as an AsyncFunction: apply maps the data on the calling thread and returns an
 * already completed future holding the resulting AdInfoImpl.
 */
package app.ads;

import com.google.common.util.concurrent.AsyncFunction;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;

import tasks.AdInfoData;

public enum AdInfoConverter implements AsyncFunction<AdInfoData, AdInfoImpl> {
   INSTANCE;

   @Override
   public final ListenableFuture<AdInfoImpl> apply(AdInfoData data) {
      return Futures.immediateFuture(AdInfoMapper.INSTANCE.apply(data));
   }
}
