package com.ixnorel.driver.rest.responses;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Response;

/**
 * The server's JSON wrapper of every answer ({"data": ..., "error": {"code", "message"}, "page",
 * "pageTotal"}), plus the HTTP status the call ended with, which is not part of the JSON.
 */
public class ApiResponse<T> {

    @Expose
    @SerializedName("data")
    private T data;

    @Expose
    @SerializedName("error")
    private ApiError error;

    /**
     * Primitive ints: a missing page or pageTotal reads as 0, not null.
     */
    @Expose
    @SerializedName("page")
    private int page;

    @Expose
    @SerializedName("pageTotal")
    private int pageTotal;

    /**
     * HTTP status of the call; 400 when the call failed without an answer (no network, unreadable
     * body).
     */
    private int statusCode;

    public ApiResponse() {
    }

    public static <T> ApiResponse<T> create(Throwable throwable) {
        ApiResponse<T> apiResponse = new ApiResponse<>();
        // 400 marks a failure with no HTTP answer, so isSuccessful is false and callers take the
        // error path.
        apiResponse.statusCode = 400;
        // Some exceptions have no message. toString then gives at least the exception class name.
        apiResponse.error = new ApiError(null, throwable.getMessage() != null ? throwable.getMessage() : throwable.toString());
        return apiResponse;
    }

    /**
     * Takes the parsed body of a successful answer, or parses the error body with the same
     * converter; an error answer always ends up with an error (the HTTP message when the body has
     * none).
     */
    public static <T> ApiResponse<T> create(Response<ApiResponse<T>> response, Converter<ResponseBody, ApiResponse<T>> errorConverter) {
        ApiResponse<T> apiResponse = response.body();
        // A failed answer has no parsed body. The server's wrapper, if any, is in errorBody.
        if (!response.isSuccessful() && response.errorBody() != null) {
            try {
                // Reading consumes the error body, so it cannot be read a second time.
                apiResponse = errorConverter.convert(response.errorBody());
            } catch (Exception ignored) {
                // not the JSON wrapper: fall back to the HTTP message below
            }
        }
        // Covers a success with an empty body and an error body that did not parse.
        if (apiResponse == null) {
            apiResponse = new ApiResponse<>();
        }
        // Set after parsing, because the status is not in the JSON and would otherwise stay 0.
        apiResponse.statusCode = response.code();
        // Only failed answers get a fallback error. A success keeps whatever error its body held.
        if (!response.isSuccessful() && apiResponse.error == null) {
            apiResponse.error = new ApiError(null, response.message());
        }
        return apiResponse;
    }

    public boolean isSuccessful() {
        // Any 2xx counts: 204 passes, while the 400 set for thrown failures does not.
        return statusCode >= 200 && statusCode < 300;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    public ApiError getError() {
        return error;
    }

    public int getPage() {
        return page;
    }

    public int getPageTotal() {
        return pageTotal;
    }

    /**
     * Error part of the wrapper: a server code such as "ERR_AUTH_U00" and a readable message.
     */
    public static class ApiError {

        @Expose
        @SerializedName("code")
        private String code;

        @Expose
        @SerializedName("message")
        private String message;

        public ApiError(String code, String message) {
            this.code = code;
            this.message = message;
        }

        public String getCode() {
            return code;
        }

        public String getMessage() {
            return message;
        }

        @Override
        public String toString() {
            // A null code prints as "null: message", as it does for errors built here without a
            // code.
            return code + ": " + message;
        }
    }
}
