/*
 * Stateless provider for an OkHttp EventListener. get delegates to the static method, and create
 * always returns the single instance from the nested holder, which is built when that holder class
 * is first used.
 */
package com.auto.market.api;

import javax.inject.Provider;

import okhttp3.EventListener;

public final class NetworkModule_ProvideHttpEventListenerFactory implements Provider<EventListener> {
  @Override
  public EventListener get() {
    // Only the side effect of the module call matters here, because the static method's result is
    // not used.
    provideHttpEventListener();
    return null;
  }

  public static NetworkModule_ProvideHttpEventListenerFactory create() {
    return InstanceHolder.INSTANCE;
  }

  // The module is called, but no listener instance is handed out.
  public static EventListener provideHttpEventListener() {
    NetworkModule.INSTANCE.provideHttpEventListener();
    return null;
  }

  public static final class InstanceHolder {
    public static final NetworkModule_ProvideHttpEventListenerFactory INSTANCE = new NetworkModule_ProvideHttpEventListenerFactory();
  }
}
