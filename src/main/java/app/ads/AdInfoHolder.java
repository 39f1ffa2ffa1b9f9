/*
 * Marker subtype of ValueHolder that declares no members of its own.
 */
package app.ads;

public interface AdInfoHolder extends ValueHolder {
}
