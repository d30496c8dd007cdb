/*
 * Totals by outcome: success, pending and failed each have an amount and a count, refunds only a
 * count, commission only an amount.
 */
package com.dorvelin.harshpe.data.model

data class Reports(
    val tr_success_amount: Double,
    val tr_success_cont: Int,
    val tr_pending_amount: Double,
    val tr_pending_cont: Int,
    val tr_failed_amount: Double,
    val tr_failed_cont: Int,
    val tr_refund_cont: Int,
    val tr_commission: Double
)
