/*
 * Holds one lazily built Retrofit client for the app, layered over an HttpClient. The static init
 * stores the context, keys, interceptor list and user config in shared static fields. The
 * singleton's constructor adds the default interceptor, then copies those statics into the
 * HttpClient builder through applyConfig. buildClient builds the HttpClient and the Retrofit
 * instance, with Gson conversion and RxJava2 adapters, on its first call and reuses both
 * afterwards. The constructor reads the statics, so init must run before the first getInstance
 * call for them to take effect.
 */
package network.config;

import android.content.Context;

import retrofit2.converter.gson.GsonConverterFactory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import http.AppUser;
import http.HttpClient;
import http.NetworkUtil;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

/**
 * 网络访问管理器
 */

public class NetworkManager {

    public static AppUser.Listener defaultListener;
    public static AppUser globalConfig;
    public static List<NetworkUtil> interceptors = new ArrayList<>();
    public static Context context;
    public HashMap<String, String> headers = new HashMap<>();
    public HttpClient baseClient;
    public Retrofit client;
    public final Retrofit.Builder clientBuilder;
    public static String appKey;
    public static String ttid;

    public HttpClient.Builder baseBuilder;

    /**
     * The instance is created when InstanceHolder is first loaded; the JVM does this once and
     * thread-safely, on the first getInstance call.
     */
    public static class InstanceHolder {
        public static final NetworkManager instance = new NetworkManager();

        public static NetworkManager getInstance() {
            return instance;
        }
    }

    public static NetworkManager getInstance() {
        return InstanceHolder.getInstance();
    }


    /**
     * Only stores values and rebuilds nothing, so a manager or client created earlier keeps its
     * old configuration.
     */
    public static void init(Context context, String appKey, String ttid,
                            List<NetworkUtil> interceptorList, AppUser config) {
        NetworkManager.context = context;
        NetworkManager.appKey = appKey;
        NetworkManager.ttid = ttid;
        // The list is kept by reference, not copied; a null list makes applyConfig skip
        // interceptor setup.
        NetworkManager.interceptors = interceptorList;
        NetworkManager.globalConfig = config;

    }

    public Retrofit buildClient() {
        // Later calls skip this block, so builder changes made after the first build never reach
        // the client.
        if (baseClient == null) {
            baseBuilder.timeout(20, TimeUnit.SECONDS);
            baseClient = baseBuilder.build();
        }
        if (client == null) {
            // The base URL is read once, at the first build; the cached client keeps that value.
            client = clientBuilder.baseUrl(HttpClient.baseUrl())
                    .client(baseClient).addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create()).build();
        }
        return client;
    }

    public Retrofit getDefaultRetrofit() {
        return buildClient();
    }

    public Retrofit defaultRetrofit() {
        return buildClient();
    }



    public final void applyConfig() {
        if (baseBuilder == null) return;
        if (interceptors != null && interceptors.size() > 0) {
            for (NetworkUtil interceptor : interceptors) {
                baseBuilder.addInterceptor(interceptor);
            }
        }
        // A default listener takes precedence: when it is set, globalConfig is never passed to the
        // builder.
        if (defaultListener != null) {
            baseBuilder.listener(defaultListener);
        } else {
            if (globalConfig != null) {
                baseBuilder.appUser(globalConfig);
            }
        }
    }

    public final void addDefaultInterceptor() {
        baseBuilder.addInterceptor(new interceptor.DefaultInterceptor());
    }

    /**
     * The default interceptor is registered before those from init; the client itself is built
     * later, by buildClient.
     */
    private NetworkManager() {
        baseBuilder = new HttpClient.Builder();
        baseBuilder.timeout(20, TimeUnit.SECONDS);
        clientBuilder = new Retrofit.Builder();
        addDefaultInterceptor();
        applyConfig();
    }
}
