package garteto;

import android.content.Context;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/** The Retrofit for the remote API at the base URL of the settings (built again when it changes). */
public final class ServiceLocator {

    private static Retrofit instance;

    private ServiceLocator() {
    }

    /**
     * synchronized, so concurrent callers never build and replace the instance at the same time.
     */
    public static synchronized Retrofit getInstance(Context context) {
        String baseUrl = new AppSettings(context).getApiBaseUrl();
        // The setting is read on every call, so a changed base URL takes effect at the next call.
        if (instance == null || !instance.baseUrl().toString().equals(baseUrl)) {
            instance = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
        }
        return instance;
    }
}
