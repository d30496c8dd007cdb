/*
 * Wraps a list of recharge plans with an integer error code and a message.
 */
package com.dorvelin.harshpe.data.model

data class RechargePlanResponse(
    val error: Int,
    val msg: String,
    val data: List<RechargePlanItem>
)
