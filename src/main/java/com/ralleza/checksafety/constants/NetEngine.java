/*
 * Lazily builds one shared OkHttpClient and one Retrofit instance in static fields and hands out
 * ApiService implementations. getService builds Retrofit on its first call, and that first call
 * also builds the client through getClient. Every request goes through an interceptor that adds a
 * JSON Content-Type header.
 */
package com.ralleza.checksafety.constants;

import com.cloud.common.BaseApp;
import com.cloud.cons.Constants;
import com.cloud.utils.PackageUtils;

import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class NetEngine {
    private static SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMdd", Locale.CHINA);

    /**
     * Read only when retrofit is still null, so it must be assigned before the first getService
     * call to take effect.
     */
    public static String baseUrl = Constants.BASE_URL;
    private static Retrofit retrofit;
    private static OkHttpClient client;
    /**
     * Evaluated when the class loads, so BaseApp must already be initialized before NetEngine is
     * first touched.
     */
    private static int versionCode = PackageUtils.getAppVersionCode(BaseApp.getInstance().getApplicationContext());


    public static ApiService getService() {
        if (retrofit == null) {
            retrofit = new Retrofit.Builder()
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .baseUrl(baseUrl)
                    .client(getClient())
                    .build();
        }
        // A new proxy is created on each call, but all of them share the same Retrofit and
        // OkHttpClient.
        return retrofit.create(ApiService.class);
    }


    public static OkHttpClient getClient() {
        if (client == null) {
            // Timeouts in milliseconds: 18676 ms is about 18.7 s for reads and writes, and 15676
            // ms is about 15.7 s for connecting.
            client = new OkHttpClient.Builder()
                    .retryOnConnectionFailure(true) // 启动故障自动重连
                    .readTimeout(18676, TimeUnit.MILLISECONDS)
                    .writeTimeout(18676, TimeUnit.MILLISECONDS)
                    .connectTimeout(15676, TimeUnit.MILLISECONDS)
                    .addInterceptor(chain -> {
                        Request originalRequest = chain.request();
                        // addHeader appends rather than replaces, so a request that already
                        // carries a Content-Type ends up with two values.
                        Request build = originalRequest.newBuilder()
                                .addHeader("Content-Type", "application/json;charset=UTF-8")
                                .build();
                        return chain.proceed(build);
                    })
                    .build();
        }
        return client;
    }
}
