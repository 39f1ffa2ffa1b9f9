/*
 * Pairs an int id with a lookup that returns ad info as a raw future.
 */
package app.ads;

import com.google.common.util.concurrent.ListenableFuture;

public interface AdInfoSource {
   int getId();

   ListenableFuture getAdInfo();
}
