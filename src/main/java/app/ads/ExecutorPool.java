package app.ads;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public final class ExecutorPool {
   /** Runs tasks on daemon threads, away from the caller. */
   public static final Executor BACKGROUND = Executors.newCachedThreadPool(task -> {
      Thread thread = new Thread(task, "ads-background");
      thread.setDaemon(true);
      return thread;
   });

   private ExecutorPool() {
   }
}
