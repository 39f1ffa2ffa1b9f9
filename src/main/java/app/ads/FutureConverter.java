package app.ads;

import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.SettableFuture;

import tasks.AdInfoData;

/**
 * A future that completes with the data once it is complete, or fails with the data's failure.
 */
public final class FutureConverter {
   private FutureConverter() {
   }

   public static ListenableFuture convert(AdInfoData data) {
      SettableFuture future = SettableFuture.create();
      data.addOnCompleteListener(() -> {
         if(data.getFailure() != null) {
            future.setException(data.getFailure());
         } else {
            future.set(data);
         }
      });
      return future;
   }
}
