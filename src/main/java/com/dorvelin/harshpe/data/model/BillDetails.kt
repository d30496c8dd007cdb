/*
 * Bill fields keyed by capitalized JSON names; every field is nullable.
 */
package com.dorvelin.harshpe.data.model

data class BillDetails(
    val Name: String?,
    val DueAmount: String?,
    val DueDate: String?,
    val BillNumber: String?,
    val BillDate: String?,
    val Balance: String?,
    val BillPeriod: String?
)
