package garteto;

/**
 * Ad settings an AdDataHolder keeps.
 */
public class AdSettings {
}
