/*
 * Builds the OkHttpClient from an Android Context. Each get asks the context provider for a
 * Context and hands it to the module's provideOkHttpClient, and a null client is rejected with
 * NullPointerException. create makes a new factory each time because the factory holds its
 * provider.
 */
package com.auto.market.api;

import android.content.Context;

import okhttp3.OkHttpClient;

import javax.inject.Provider;

import java.util.Objects;

public final class NetworkModule_ProvideOkHttpClientFactory implements Provider<OkHttpClient> {
  private final Provider<Context> contextProvider;

  public NetworkModule_ProvideOkHttpClientFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public OkHttpClient get() {
    return provideOkHttpClient(contextProvider.get());
  }

  public static NetworkModule_ProvideOkHttpClientFactory create(Provider<Context> contextProvider) {
    return new NetworkModule_ProvideOkHttpClientFactory(contextProvider);
  }

  public static OkHttpClient provideOkHttpClient(Context context) {
    OkHttpClient client = NetworkModule.INSTANCE.provideOkHttpClient(context);
    Objects.requireNonNull(client, "Cannot return null from a non-@Nullable @Provides method");
    return client;
  }
}
