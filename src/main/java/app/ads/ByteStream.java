/*
 * Reads and skips move one shared ByteBuffer position; reading past the end throws
 * BufferUnderflowException.
 */
package app.ads;

import java.nio.ByteBuffer;

/**
 * Reads big-endian values from bytes in order.
 */
public final class ByteStream {
   private final ByteBuffer buffer;

   public ByteStream(byte[] data) {
      this.buffer = ByteBuffer.wrap(data);
   }

   public void skipBytes(int count) {
      this.buffer.position(this.buffer.position() + count);
   }

   public int readInt() {
      return this.buffer.getInt();
   }

   public int readUnsignedByte() {
      // The mask undoes sign extension: byte 0xFF is -1 as a signed byte but reads here as 255.
      return this.buffer.get() & 255;
   }

   public int readUnsignedShort() {
      return this.buffer.getShort() & 65535;
   }
}
