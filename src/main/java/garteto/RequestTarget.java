package garteto;

/**
 * The request a ValueHandler writes into.
 */
public class RequestTarget {
}
