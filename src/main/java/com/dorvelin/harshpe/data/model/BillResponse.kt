/*
 * Reply holder with string error and status fields; details and order id may be null.
 */
package com.dorvelin.harshpe.data.model

data class BillResponse(
    val ERROR: String,
    val STATUS: String,
    val BILLDEATILS: BillDetails?,
    val ORDERID: String?,
    val MESSAGE: String
)
