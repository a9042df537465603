package garteto;

public final class HttpException extends Exception
{
    public HttpException(final ApiResponse<?> response) {
        // The message carries the status code and message, e.g. "HTTP 404 Not Found".
        super("HTTP " + response.raw.code + " " + response.raw.message);
        final int code = response.raw.code;
    }
}
