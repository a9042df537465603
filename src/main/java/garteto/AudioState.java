package garteto;

/**
 * The ad bridge's audio state.
 */
public class AudioState
{
}
