/*
 * One report entry whose amount and creation time are kept as strings, not numbers.
 */
package com.dorvelin.harshpe.data.model

data class Report(
    val id: Int,
    val amount: String,
    val remark: String,
    val status: String,
    val created_at: String
)
