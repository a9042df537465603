/*
 * Empty interface with no methods; implementing it adds no behavior.
 */
package garteto;

public interface MarkerInterface
{
}
