package com.ixnorel.driver.vo;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ixnorel.driver.rest.responses.ApiResponse;

import java.util.Objects;

/**
 * A value with its loading status, the message shown on failure and the error the server sent.
 */
public class Resource<T> {

    @NonNull
    public final Status status;
    @Nullable
    public final T data;
    @Nullable
    public final String message;
    @Nullable
    public final ApiResponse.ApiError error;

    /**
     * Data may accompany any status, e.g. cached data during loading or on error.
     */
    public Resource(@NonNull Status status, @Nullable T data, @Nullable String message, @Nullable ApiResponse.ApiError error) {
        this.status = status;
        this.data = data;
        this.message = message;
        this.error = error;
    }

    /**
     * A successful answer may still carry an error from the server, which screens show.
     */
    public static <T> Resource<T> success(@Nullable T data, @Nullable ApiResponse.ApiError error) {
        // The message stays null on success; anything to show comes from the error.
        return new Resource<>(Status.SUCCESS, data, null, error);
    }

    /**
     * The message is what screens show. For network calls it starts with the status code, e.g.
     * "400: ...".
     */
    public static <T> Resource<T> error(String msg, @Nullable T data, @Nullable ApiResponse.ApiError error) {
        return new Resource<>(Status.ERROR, data, msg, error);
    }

    public static <T> Resource<T> loading(@Nullable T data) {
        // Loading never carries a message or a server error.
        return new Resource<>(Status.LOADING, data, null, null);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        Resource<?> resource = (Resource<?>) o;
        // All four fields count, so the same data with another message is not equal.
        return status == resource.status && Objects.equals(data, resource.data)
                && Objects.equals(message, resource.message) && Objects.equals(error, resource.error);
    }

    @Override
    public int hashCode() {
        return Objects.hash(status, data, message, error);
    }

    @Override
    public String toString() {
        return "Resource{status=" + status + ", message='" + message + "', data=" + data + ", error=" + error + '}';
    }
}
