/*
 * Holds one transaction record as immutable values: its creation time and number as text, amounts
 * and commission, provider and service details, identifiers, opening and closing balances, and
 * status.
 */
package com.dorvelin.harshpe.data.model

data class TransactionReport(
    val created_at: String,
    val number: String,
    val amount: Double,
    val total_amount: Double,
    val commission: Double,
    val provider_name: String,
    val provider_logo: String,
    val service_name: String,
    val order_id: String,
    val operator_id: String,
    val transaction_type: String,
    val opening_balance: Double,
    val closing_balance: Double,
    val status: String
)
