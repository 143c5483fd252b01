/*
 * Builds a CommonRepository on every get call by taking one QuamedexPlayApi and one MarketApi from
 * the two stored providers. The providers are queried in that order, on each call and not cached.
 * newInstance does the construction and can be called directly when both dependencies are already
 * at hand.
 */
package com.auto.market.api;

import javax.inject.Provider;

public final class CommonRepository_Factory implements Provider<CommonRepository> {
  private final Provider<QuamedexPlayApi> quamedexPlayApiProvider;

  private final Provider<MarketApi> marketApiProvider;

  public CommonRepository_Factory(Provider<QuamedexPlayApi> quamedexPlayApiProvider,
      Provider<MarketApi> marketApiProvider) {
    this.quamedexPlayApiProvider = quamedexPlayApiProvider;
    this.marketApiProvider = marketApiProvider;
  }

  @Override
  public CommonRepository get() {
    return newInstance(quamedexPlayApiProvider.get(), marketApiProvider.get());
  }

  public static CommonRepository_Factory create(Provider<QuamedexPlayApi> quamedexPlayApiProvider,
      Provider<MarketApi> marketApiProvider) {
    return new CommonRepository_Factory(quamedexPlayApiProvider, marketApiProvider);
  }

  /**
   * Argument order must match the CommonRepository constructor: QuamedexPlayApi first, then
   * MarketApi.
   */
  public static CommonRepository newInstance(QuamedexPlayApi quamedexPlayApi, MarketApi marketApi) {
    return new CommonRepository(quamedexPlayApi, marketApi);
  }
}
