/*
 * Writes its values into a target that is typed only as Object.
 */
package app.ads;

public interface BundleWriter {
   void writeTo(Object target);
}
