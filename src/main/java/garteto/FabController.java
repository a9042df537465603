package garteto;

/**
 * Holds the visibility listener type FabListener implements; it declares no calls.
 */
public final class FabController {
  /**
   * Declares no methods, so implementing it adds no obligations.
   */
  public interface VisibilityListener {
  }
}
