// Stand-in for the Play services task that carries advertising-ID info (the service is not served
// here): pending until its result or its failure is set, then it tells its listeners.
package tasks;

import java.util.ArrayList;
import java.util.List;

public final class AdInfoData {
   private final List<Runnable> listeners = new ArrayList<>();
   private boolean complete;
   private String id;
   private int status;
   private Exception failure;

   public void setResult(String id, int status) {
      this.id = id;
      this.status = status;
      complete();
   }

   public void setFailure(Exception failure) {
      this.failure = failure;
      complete();
   }

   private synchronized void complete() {
      complete = true;
      for(Runnable listener : listeners) {
         listener.run();
      }
      listeners.clear();
   }

   public synchronized void addOnCompleteListener(Runnable listener) {
      if(complete) {
         listener.run();
      } else {
         listeners.add(listener);
      }
   }

   public String getId() {
      return id;
   }

   public int getStatus() {
      return status;
   }

   public Exception getFailure() {
      return failure;
   }
}
