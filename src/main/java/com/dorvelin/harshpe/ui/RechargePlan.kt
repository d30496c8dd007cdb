/*
 * One recharge plan's price, validity, description and type, all as text.
 */
package com.dorvelin.harshpe.ui

data class RechargePlan(
    val rs: String,
    val validity: String,
    val desc: String,
    val type: String
)
