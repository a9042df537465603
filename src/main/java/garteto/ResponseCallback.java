package garteto;

public final class ResponseCallback implements ApiCallback
{
    public final PendingContinuation call;
    
    public ResponseCallback(final PendingContinuation call) {
        this.call = call;
    }
    
    @Override
    public void onFailure(final ApiCall apiCall, final Throwable t) {
        NullChecks.checkNotNullParameter(apiCall, "call");
        NullChecks.checkNotNullParameter(t, "t");
        // A failure resumes the continuation with a failure value wrapping t. A response resumes
        // it as-is, whatever its status.
        this.call.resume(AssertionUtil.createFailure(t));
    }
    
    @Override
    public void onResponse(final ApiCall apiCall, final ApiResponse response) {
        NullChecks.checkNotNullParameter(apiCall, "call");
        NullChecks.checkNotNullParameter(response, "response");
        this.call.resume(response);
    }
}
