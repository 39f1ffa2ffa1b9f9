package app.ads;

/**
 * A type that holds a value.
 */
public interface ValueHolder {
}
