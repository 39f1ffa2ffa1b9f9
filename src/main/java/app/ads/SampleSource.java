/*
 * Reads int samples in turn; reports their count and fixed sizing.
 */
package app.ads;

public interface SampleSource {
   int getSampleCount();

   boolean isFixedSize();

   int readSample();
}
