/*
 * Adds no fields or methods; all behavior comes from BaseViewModel.
 */
package com.auto.market.module.manage.viewmodel

import android.app.Application
import com.auto.market.viewmodel.BaseViewModel

class ManageViewModel(application: Application) : BaseViewModel(application)
