/*
 * Exception whose message is built as "HTTP", then the response's status code, then its message;
 * the response itself is not stored.
 */
package garteto;

import retrofit2.Response;

public final class HttpException extends Exception
{
    public HttpException(final Response<?> response) {
        super("HTTP " + response.code() + " " + response.message());
        final int code = response.code();
    }
}
