/*
 * Adds nothing to BaseViewModel; it only carries the inherited loading flag.
 */
package com.auto.market.viewmodel

import android.app.Application

class EmptyViewModel(application: Application) : BaseViewModel(application)
