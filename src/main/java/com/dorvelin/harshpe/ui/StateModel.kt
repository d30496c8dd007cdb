/*
 * Pairs a state's numeric id with its display name.
 */
package com.dorvelin.harshpe.ui

data class StateModel(
    val id: Int,
    val state_name: String
)
