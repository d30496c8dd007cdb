/*
 * Holds one profile record; id, first_name, mobile_number and role_id can never be null, while
 * every other field, wallet_balance and profile_pic included, may be null.
 */
package com.dorvelin.harshpe.data.model

data class ProfileData(
    val id: Int,
    val first_name: String,
    val middle_name: String?,
    val last_name: String?,
    val outlet_name: String?,
    val email_address: String?,
    val mobile_number: String,
    val role_id: Int,
    val city: String?,
    val state: String?,
    val district: String?,
    val wallet_balance: Double?,
    val profile_pic: String?
)
