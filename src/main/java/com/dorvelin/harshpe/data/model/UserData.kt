/*
 * Describes one user: id, role_id and status are always present, while every other field is
 * nullable and needs a null check before use.
 */
package com.dorvelin.harshpe.data.model

data class UserData(
    val id: Int,
    val role_id: Int,
    val role_name: String?,
    val first_name: String?,
    val middle_name: String?,
    val last_name: String?,
    val outlet_name: String?,
    val mobile_number: String?,
    val wallet_balance: Double?,
    val profile_pic: String?,
    val status: Int
)
