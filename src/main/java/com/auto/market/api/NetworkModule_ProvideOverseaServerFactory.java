/*
 * Turns a Retrofit into QuamedexPlayApi by the same path as the MarketApi factory. get takes a
 * Retrofit from the provider, provideOverseaServer hands it to the module, and a null result
 * throws NullPointerException. Whether both APIs share one Retrofit depends only on what the
 * injected provider returns.
 */
package com.auto.market.api;

import javax.inject.Provider;

import java.util.Objects;

import retrofit2.Retrofit;

/**
 * Supplies QuamedexPlayApi, which CommonRepository takes as its first dependency.
 */
public final class NetworkModule_ProvideOverseaServerFactory implements Provider<QuamedexPlayApi> {
  private final Provider<Retrofit> retrofitProvider;

  public NetworkModule_ProvideOverseaServerFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public QuamedexPlayApi get() {
    return provideOverseaServer(retrofitProvider.get());
  }

  public static NetworkModule_ProvideOverseaServerFactory create(
      Provider<Retrofit> retrofitProvider) {
    return new NetworkModule_ProvideOverseaServerFactory(retrofitProvider);
  }

  public static QuamedexPlayApi provideOverseaServer(Retrofit retrofit) {
    QuamedexPlayApi api = NetworkModule.INSTANCE.provideOverseaServer(retrofit);
    Objects.requireNonNull(api, "Cannot return null from a non-@Nullable @Provides method");
    return api;
  }
}
