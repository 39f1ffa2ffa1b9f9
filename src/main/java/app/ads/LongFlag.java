/*
 * A Flag whose default is a long, stored boxed as an Object.
 */
package app.ads;

public final class LongFlag extends Flag {
   public LongFlag(String name, long defaultValue) {
      super(name, defaultValue);
   }
}
