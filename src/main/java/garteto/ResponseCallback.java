/*
 * Connects a Retrofit callback to a Kotlin coroutine continuation. A failure resumes the
 * continuation with a failure result wrapping the throwable, and a response resumes it with the
 * Response object itself.
 */
package garteto;

import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.jvm.internal.Intrinsics;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class ResponseCallback implements Callback
{
    public final Continuation call;
    
    public ResponseCallback(final Continuation call) {
        this.call = call;
    }
    
    @Override
    public void onFailure(final Call apiCall, final Throwable t) {
        Intrinsics.checkNotNullParameter(apiCall, "call");
        Intrinsics.checkNotNullParameter(t, "t");
        this.call.resumeWith(ResultKt.createFailure(t));
    }
    
    @Override
    public void onResponse(final Call apiCall, final Response response) {
        Intrinsics.checkNotNullParameter(apiCall, "call");
        Intrinsics.checkNotNullParameter(response, "response");
        // Responses with non-2xx status codes also arrive here, so the resumed caller gets error
        // statuses as ordinary results.
        this.call.resumeWith(response);
    }
}
