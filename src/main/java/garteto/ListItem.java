/*
 * Declares an empty interface with no methods, so implementing it requires nothing.
 */
package garteto;

public interface ListItem {

}
