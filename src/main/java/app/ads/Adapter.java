package app.ads;

/**
 * What an AdapterRegistry hands out for a class.
 */
public interface Adapter {
}
