/*
 * Plain record of a sort code, type code and type name.
 */
package com.auto.market.bean

data class LeftFunctionData(
        val sortCode:Int,
        val typeCode:String,
        val typeName:String
)
