/*
 * Builds a new InformationAdapter over an empty list for the lazy helper.
 */
package com.auto.market.module.appdetail

import information.InformationAdapter

object AppDetailsStateFactory : () -> InformationAdapter {
    override fun invoke(): InformationAdapter = InformationAdapter(ArrayList())
}
