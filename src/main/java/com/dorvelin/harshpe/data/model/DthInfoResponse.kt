package com.dorvelin.harshpe.data.model

/**
 * Only Next_Recharge_Date and Plan are nullable. Balance and Monthly are Strings, so arithmetic on
 * them needs an explicit conversion.
 */
data class DthInfoResponse(val error: Int,
                           val msg: String,
                           val VC: String,
                           val Name: String,
                           val Rmn: String,
                           val Balance: String,
                           val Monthly: String,
                           val Next_Recharge_Date: String?,
                           val Plan: String?,
                           val Address: String,
                           val City: String,
                           val District: String,
                           val State: String,
                           val PIN_Code: String)
