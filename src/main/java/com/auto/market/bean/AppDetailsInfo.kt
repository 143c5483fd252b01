/*
 * Adds the detail-page fields to AppInfo: title, preview images, update notes, a brief summary and
 * extra information entries.
 */
package com.auto.market.bean

data class AppDetailsInfo(
    val adsTitle: String,//广告标题
    val previewPictures: String,//预览图
    val previewPictureList: MutableList<String>,//预览图列表
    val updateContent: String, //更新内容
    val briefContent: String,//简要
    val informationList: MutableList<InformationBean>,//其他信息列表
) : AppInfo() {
}
