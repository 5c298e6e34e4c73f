/*
 * Marker type for capping storage; it declares no methods.
 */
package app.ads;

public interface CappingStore
{
}
