package com.auto.market.bean;

import com.auto.market.api.PageWrapper;

/** One page of a managed-app list: the api's page wrapper under the name the beans use. */
public class BasePageAppInfo<T> extends PageWrapper<T> {
    public BasePageAppInfo(T wrapperData, boolean hasNext) {
        super(wrapperData, hasNext, null);
    }
}
