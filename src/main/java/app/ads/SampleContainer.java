package app.ads;

/**
 * Sample data with its header, read through stream.
 */
public final class SampleContainer {
   public final ByteStream stream;

   public SampleContainer(ByteStream stream) {
      this.stream = stream;
   }
}
