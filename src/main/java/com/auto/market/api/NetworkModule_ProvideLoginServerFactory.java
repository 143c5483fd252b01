/*
 * Supplies a QuamedexPlayApi on demand: get() takes a Retrofit from the injected provider and
 * hands it to the static provideLoginServer, which delegates to
 * NetworkModule.INSTANCE.provideOverseaServer. Nothing is cached here, so every get() goes through
 * the module again.
 */
package com.auto.market.api;

import retrofit2.Retrofit;

import java.util.Objects;

import javax.inject.Provider;

public final class NetworkModule_ProvideLoginServerFactory
        implements Provider<QuamedexPlayApi> {
    private final Provider<Retrofit> retrofitProvider;

    public NetworkModule_ProvideLoginServerFactory(Provider<Retrofit> retrofitProvider) {
        this.retrofitProvider = retrofitProvider;
    }

    public static NetworkModule_ProvideLoginServerFactory create(Provider<Retrofit> retrofitProvider) {
        return new NetworkModule_ProvideLoginServerFactory(retrofitProvider);
    }

    /**
     * Static so callers holding a Retrofit can obtain the API without a factory instance.
     */
    public static QuamedexPlayApi provideLoginServer(Retrofit retrofit) {
        // A null from the module throws NullPointerException here, so callers never receive a null
        // QuamedexPlayApi.
        return Objects.requireNonNull(NetworkModule.INSTANCE.provideOverseaServer(retrofit),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public QuamedexPlayApi get() {
        // The Retrofit is requested at call time rather than in the constructor.
        return provideLoginServer(this.retrofitProvider.get());
    }
}
