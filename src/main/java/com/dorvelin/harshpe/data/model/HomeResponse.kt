/*
 * Carries a status code and message, with balance, name and announcement possibly null.
 */
package com.dorvelin.harshpe.data.model

data class HomeResponse(
    val error: Int,
    val msg: String,
    val balance: Double?,
    val name: String?,
    val announcement: String?
)
