/*
 * Pairs an integer error code and message with a non-null list of Report entries.
 */
package com.dorvelin.harshpe.data.model

data class ReportResponse(
    val error: Int,
    val msg: String,
    val reports: List<Report>
)
