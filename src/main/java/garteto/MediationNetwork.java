package garteto;

/**
 * The mediation network a NetworkConfig belongs to.
 */
public class MediationNetwork {
}
