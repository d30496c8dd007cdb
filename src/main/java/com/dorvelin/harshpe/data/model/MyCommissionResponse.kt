/*
 * Pairs a status code and message with a CommissionReport list that may be null.
 */
package com.dorvelin.harshpe.data.model

data class MyCommissionResponse(
    val error: Int,
    val msg: String,
    val commission: List<CommissionReport>?
)
