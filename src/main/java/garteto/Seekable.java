/*
 * Contract for something that reports an int position and has a seek method that takes no target.
 */
package garteto;

public interface Seekable
{
    int position();
    
    void seek();
}
