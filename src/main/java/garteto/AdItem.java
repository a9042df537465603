package garteto;

/**
 * One item of an AdDataHolder.
 */
public class AdItem {
}
