/*
 * Error code and message with a transaction report list that may be null, so callers must check
 * it.
 */
package com.dorvelin.harshpe.data.model

data class TransactionHistoryResponse(
    val error: Int,
    val msg: String,
    val reports: List<TransactionReport>?
)
