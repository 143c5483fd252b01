/*
 * Assembles Retrofit from an OkHttpClient and a base URL string. Each get pulls both from their
 * providers and passes them to the module's provideRetrofit, which throws NullPointerException if
 * the module returns null.
 */
package com.auto.market.api;

import okhttp3.OkHttpClient;

import javax.inject.Provider;

import java.util.Objects;

import retrofit2.Retrofit;

public final class NetworkModule_ProvideRetrofitFactory implements Provider<Retrofit> {
  private final Provider<OkHttpClient> okHttpClientProvider;

  private final Provider<String> baseUrlProvider;

  public NetworkModule_ProvideRetrofitFactory(Provider<OkHttpClient> okHttpClientProvider,
      Provider<String> baseUrlProvider) {
    this.okHttpClientProvider = okHttpClientProvider;
    this.baseUrlProvider = baseUrlProvider;
  }

  @Override
  public Retrofit get() {
    // The client provider is queried before the URL provider. provideRetrofit takes the client
    // first and the URL second, matching the constructor's order.
    return provideRetrofit(okHttpClientProvider.get(), baseUrlProvider.get());
  }

  public static NetworkModule_ProvideRetrofitFactory create(
      Provider<OkHttpClient> okHttpClientProvider, Provider<String> baseUrlProvider) {
    return new NetworkModule_ProvideRetrofitFactory(okHttpClientProvider, baseUrlProvider);
  }

  public static Retrofit provideRetrofit(OkHttpClient okHttpClient, String baseUrl) {
    Retrofit retrofit = NetworkModule.INSTANCE.provideRetrofit(okHttpClient, baseUrl);
    Objects.requireNonNull(retrofit, "Cannot return null from a non-@Nullable @Provides method");
    return retrofit;
  }
}
