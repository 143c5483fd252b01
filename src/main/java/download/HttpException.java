/*
 * Unchecked exception that keeps an HTTP status code and reason text in its own fields; toString
 * renders them as, e.g., HttpException{code=404, errorMsg='Not Found'}.
 */
package download;

public class HttpException extends RuntimeException {
    public String message;
    public int statusCode;

    public HttpException(int code, String errorMsg) {
        this.statusCode = code;
        this.message = errorMsg;
    }

    @Override
    public String toString() {
        return new StringBuilder("HttpException{code=")
                .append(this.statusCode).append(", errorMsg='")
                .append(this.message).append('\'').append('}')
                .toString();
    }
}
