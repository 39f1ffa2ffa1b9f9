/*
 * Returns a value, typed only as Object, on each get call.
 */
package app.ads;

public interface ValueSupplier {
   Object get();
}
