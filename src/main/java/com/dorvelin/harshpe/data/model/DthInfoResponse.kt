package com.dorvelin.harshpe.data.model

import com.google.gson.annotations.SerializedName

/**
 * Only Next_Recharge_Date and plan are nullable. balance and monthly are Strings, so arithmetic on
 * them needs an explicit conversion.
 */
data class DthInfoResponse(val error: Int,
                           val msg: String,
                           val VC: String,
                           @SerializedName("Name") val name: String,
                           @SerializedName("Rmn") val rmn: String,
                           @SerializedName("Balance") val balance: String,
                           @SerializedName("Monthly") val monthly: String,
                           val Next_Recharge_Date: String?,
                           @SerializedName("Plan") val plan: String?,
                           @SerializedName("Address") val address: String,
                           @SerializedName("City") val city: String,
                           @SerializedName("District") val district: String,
                           @SerializedName("State") val state: String,
                           val PIN_Code: String)
