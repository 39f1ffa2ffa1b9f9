package app.ads;

/**
 * Advertising-ID info: the id, null when unknown, and its status, -1 when unknown.
 */
public final class AdInfoImpl {
   public final String id;
   public final int status;

   public AdInfoImpl(String id, int status) {
      this.id = id;
      this.status = status;
   }
}
