/*
 * Turns a Retrofit into MarketApi. Each get pulls a Retrofit from the provider and passes it to
 * provideLocalServer, which delegates to the module and throws NullPointerException with a fixed
 * message if the module returns null.
 */
package com.auto.market.api;

import javax.inject.Provider;

import java.util.Objects;

import retrofit2.Retrofit;

/**
 * Supplies MarketApi from Retrofit. The oversea factory builds QuamedexPlayApi from the same Retrofit
 * type.
 */
public final class NetworkModule_ProvideLocalServerFactory implements Provider<MarketApi> {
  /**
   * Kept per factory, so create builds a new factory each time rather than sharing one holder
   * instance.
   */
  private final Provider<Retrofit> retrofitProvider;

  public NetworkModule_ProvideLocalServerFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public MarketApi get() {
    return provideLocalServer(retrofitProvider.get());
  }

  public static NetworkModule_ProvideLocalServerFactory create(Provider<Retrofit> retrofitProvider) {
    return new NetworkModule_ProvideLocalServerFactory(retrofitProvider);
  }

  public static MarketApi provideLocalServer(Retrofit retrofit) {
    MarketApi api = NetworkModule.INSTANCE.provideLocalServer(retrofit);
    Objects.requireNonNull(api, "Cannot return null from a non-@Nullable @Provides method");
    return api;
  }
}
