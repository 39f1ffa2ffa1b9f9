/*
 * Reads unsigned samples of 8, 16 or 4 bits from a container's byte stream, after a header giving
 * the sample size and count.
 */
package app.ads;

public final class SampleReader implements SampleSource {
   public final ByteStream stream;
   public final int sampleCount;
   public final int sampleSize;
   /**
    * Counts 4-bit reads; an even count means the next read must fetch a fresh byte into lastByte.
    */
   public int nibbleIndex;
   public int lastByte;

   public SampleReader(SampleContainer container) {
      this.stream = container.stream;
      // The stream is read in order: 12 bytes are skipped, then the size comes from the low byte
      // of one int and the count from the next int.
      this.stream.skipBytes(12);
      this.sampleSize = this.stream.readInt() & 255;
      this.sampleCount = this.stream.readInt();
   }

   @Override
   public final int getSampleCount() {
      return this.sampleCount;
   }

   @Override
   public final boolean isFixedSize() {
      return false;
   }

   @Override
   public final int readSample() {
      if(this.sampleSize == 8) {
         return this.stream.readUnsignedByte();
      }
      if(this.sampleSize == 16) {
         return this.stream.readUnsignedShort();
      }
      // 4-bit samples: two per byte, high nibble first
      if(this.nibbleIndex++ % 2 == 0) {
         this.lastByte = this.stream.readUnsignedByte();
         return (this.lastByte & 240) >> 4;
      }
      // The odd call returns the low nibble of the byte read before, so for 0xA7 it returns 7
      // without touching the stream.
      return this.lastByte & 15;
   }
}
