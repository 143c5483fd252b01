/*
 * Supplies the base URL string for Retrofit. provideBaseUrl passes the module's URL through
 * ServerAddress.of and throws NullPointerException if the result is null. The factory holds no
 * state, so create always returns the one instance kept in the nested holder.
 */
package com.auto.market.api;

import javax.inject.Provider;

import java.util.Objects;

import network.ServerAddress;

public final class NetworkModule_ProvideBaseUrlFactory implements Provider<String> {
  @Override
  public String get() {
    return provideBaseUrl();
  }

  public static NetworkModule_ProvideBaseUrlFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provideBaseUrl() {
    String baseUrl = ServerAddress.of(NetworkModule.INSTANCE.provideBaseUrl());
    Objects.requireNonNull(baseUrl, "Cannot return null from a non-@Nullable @Provides method");
    return baseUrl;
  }

  public static final class InstanceHolder {
    public static final NetworkModule_ProvideBaseUrlFactory INSTANCE = new NetworkModule_ProvideBaseUrlFactory();
  }
}
