/*
 * Parcelable country with a code and a display name. By default the code is "normal" and the name
 * comes from a localized string resource.
 */
package com.auto.market.bean

import android.os.Parcel
import android.os.Parcelable
import com.quamedex.market.R
import toast.ToastHelper

/**
 * 功    能：国家信息
 */
data class CountryEntity(
        val countryCode: String = "normal",
        val countryName: String = ToastHelper.getLocalizedString(R.string.current_area)
) : Parcelable {
        companion object CREATOR : Parcelable.Creator<CountryEntity> {
                override fun createFromParcel(parcel: Parcel) = CountryEntity(parcel)
                override fun newArray(size: Int): Array<CountryEntity?> = arrayOfNulls(size)
        }
        /**
         * Reads both strings in write order; a null string in the parcel makes the !! throw.
         */
        private constructor(parcel:Parcel):this(
                countryCode = parcel.readString()!!,
                countryName = parcel.readString()!!,
        )

        override fun describeContents() = 0
        override fun writeToParcel(out: Parcel, flags: Int) = with(out) {
                writeString(countryCode)
                writeString(countryName)
        }
}
