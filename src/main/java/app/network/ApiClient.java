package app.network;

import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.CallAdapter;
import retrofit2.Retrofit;

/** The app's Retrofit client for the config server. */
public class ApiClient {
    /** The config server; services name their paths under it, or a full URL. */
    public static final String BASE_URL = "http://config.example/";

    private static Retrofit retrofit;

    /** The client, made once. */
    public static synchronized Retrofit getClient() {
        if (retrofit == null) {
            retrofit = new Retrofit.Builder()
                    .baseUrl(BASE_URL)
                    .addCallAdapterFactory(new CallFactory())
                    .build();
        }
        return retrofit;
    }

    /** Lets a service return k.b_2 (Call) of i.O (ResponseBody): the call is made for the raw body and wrapped. */
    static final class CallFactory extends CallAdapter.Factory {
        @Override
        public CallAdapter<?, ?> get(Type returnType, Annotation[] annotations, Retrofit retrofit) {
            if (getRawType(returnType) != k.b_2.class || !(returnType instanceof ParameterizedType)) {
                return null;
            }
            Type bodyType = getParameterUpperBound(0, (ParameterizedType) returnType);
            final Type responseType = bodyType == i.O.class ? ResponseBody.class : bodyType;
            return new CallAdapter<Object, k.b_2<?>>() {
                @Override
                public Type responseType() {
                    return responseType;
                }

                @Override
                public k.b_2<?> adapt(Call<Object> call) {
                    return new k.b_2<Object>(call);
                }
            };
        }
    }
}
