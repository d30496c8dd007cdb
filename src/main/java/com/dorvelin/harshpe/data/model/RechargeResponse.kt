/*
 * Holds a recharge result; unlike the plan response, its error field is a String.
 */
package com.dorvelin.harshpe.data.model

data class RechargeResponse(
    val error: String,
    val msg: String,
    val status: String,
    val remark: String
)
