/*
 * Declares an interface with no methods, so implementing it requires no code.
 */
package symelin;

public interface EntGeoDrawingListener {
}
