package com.ixnorel.driver.rest.utils;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;

import com.ixnorel.driver.rest.responses.ApiResponse;

import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.concurrent.atomic.AtomicBoolean;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.CallAdapter;
import retrofit2.Callback;
import retrofit2.Converter;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * Lets resource interfaces return {@code LiveData<ApiResponse<T>>}: the body is parsed into the
 * ApiResponse wrapper, the call starts when the LiveData is first observed, and the result is
 * posted (Retrofit calls back off the main thread here).
 */
public class LiveDataCallAdapterFactory extends CallAdapter.Factory {

    @Override
    public CallAdapter<?, ?> get(@NonNull Type returnType, @NonNull Annotation[] annotations, @NonNull Retrofit retrofit) {
        // Null lets Retrofit try the next adapter factory for other return types.
        if (getRawType(returnType) != LiveData.class) {
            return null;
        }
        // The T of LiveData<T>, which must be a parameterised ApiResponse<...>.
        Type observableType = getParameterUpperBound(0, (ParameterizedType) returnType);
        if (getRawType(observableType) != ApiResponse.class || !(observableType instanceof ParameterizedType)) {
            throw new IllegalArgumentException("LiveData must hold ApiResponse<T>: " + returnType);
        }
        // Converts the whole body into the ApiResponse wrapper type, not only its payload.
        Converter<ResponseBody, ApiResponse<Object>> errorConverter = retrofit.responseBodyConverter(observableType, annotations);
        return new LiveDataCallAdapter<>(observableType, errorConverter);
    }

    private static class LiveDataCallAdapter<R> implements CallAdapter<ApiResponse<R>, LiveData<ApiResponse<R>>> {
        private final Type responseType;
        private final Converter<ResponseBody, ApiResponse<R>> errorConverter;

        LiveDataCallAdapter(Type responseType, Converter<ResponseBody, ApiResponse<R>> errorConverter) {
            this.responseType = responseType;
            this.errorConverter = errorConverter;
        }

        @NonNull
        @Override
        public Type responseType() {
            // Retrofit parses the body as ApiResponse<R> itself, because this is the wrapper type.
            return responseType;
        }

        @NonNull
        @Override
        public LiveData<ApiResponse<R>> adapt(@NonNull Call<ApiResponse<R>> call) {
            return new LiveData<ApiResponse<R>>() {
                // onActive runs each time the observer count goes from none to some. A Retrofit
                // Call may be enqueued only once, so this flag starts it on the first time only.
                private final AtomicBoolean started = new AtomicBoolean(false);

                @Override
                protected void onActive() {
                    super.onActive();
                    if (started.compareAndSet(false, true)) {
                        call.enqueue(new Callback<ApiResponse<R>>() {
                            @Override
                            public void onResponse(@NonNull Call<ApiResponse<R>> call, @NonNull Response<ApiResponse<R>> response) {
                                // postValue works from any thread. There is one value per
                                // LiveData, since the call runs once.
                                postValue(ApiResponse.create(response, errorConverter));
                            }

                            @Override
                            public void onFailure(@NonNull Call<ApiResponse<R>> call, @NonNull Throwable throwable) {
                                // Network and conversion failures also arrive as an ApiResponse,
                                // never as an exception.
                                postValue(ApiResponse.<R>create(throwable));
                            }
                        });
                    }
                }
            };
        }
    }
}
