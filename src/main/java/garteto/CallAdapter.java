/*
 * Abstract base with no members of its own, one shared anonymous default instance, and a Factory
 * that builds an instance for an OkHttp Call.
 */
package garteto;

import okhttp3.Call;

public abstract class CallAdapter
{
    public static final CallAdapter DEFAULT;
    
    static {
        DEFAULT = new CallAdapter() {};
    }
    
    public interface Factory
    {
        CallAdapter create(final Call call);
    }
}
