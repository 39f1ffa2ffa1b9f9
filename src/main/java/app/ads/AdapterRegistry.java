/*
 * Maps a class to its Adapter, with a separate check for whether one exists.
 */
package app.ads;

public interface AdapterRegistry {
   Adapter getAdapter(Class type);

   boolean hasAdapter(Class type);
}
