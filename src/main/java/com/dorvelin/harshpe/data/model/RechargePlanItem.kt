/*
 * Describes one recharge plan; all five fields, rs and validity included, are non-null Strings.
 */
package com.dorvelin.harshpe.data.model

data class RechargePlanItem(
    val Type: String,
    val rs: String,
    val validity: String,
    val desc: String,
    val last_update: String
)
