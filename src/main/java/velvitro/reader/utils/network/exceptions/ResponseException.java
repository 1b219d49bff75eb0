/*
 * Carries an HTTP error as an IOException that holds an ErrorInfo with a status code and a text.
 * One constructor reads and closes a failed OkHttp response. The other builds the error from a
 * code string and a description. getLocalizedMessage renders the ErrorInfo, while getMessage
 * returns only the description, which stays empty for the response constructor.
 */
package velvitro.reader.utils.network.exceptions;

import java.io.IOException;

import okhttp3.Response;

import ns.ErrorInfo;

public class ResponseException extends IOException {

    private ErrorInfo error;
    private String description = "";

    public ResponseException(Response response) {
        try {
            // An empty body falls back to the value of message() as the error text.
            final String errorMessage = response.body() != null ? response.body().string() : "";
            error = new ErrorInfo(response.code(), errorMessage.isEmpty() ? response.message() : errorMessage);
            response.close();
        } catch (IOException ignored) {
            error = new ErrorInfo(response.code(), response.message());
            response.close();
        }
    }

    public ResponseException(String code, String message) {
        // error is still null at this point, so getStatusCode returns 0 and the code string takes
        // the text slot of ErrorInfo.
        error = new ErrorInfo(getStatusCode(), code);
        this.description = message;
    }

    public int getStatusCode() {
        // Returns 0 while no ErrorInfo exists yet, which only happens during the second
        // constructor.
        return (error == null) ? 0 : error.getCode();
    }

    public ErrorInfo getError() {
        return error;
    }

    @Override
    public String getLocalizedMessage() {
        return error.toString();
    }

    @Override
    public String getMessage() {
        return description;
    }
}
