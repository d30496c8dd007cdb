/*
 * Pairs a role's integer id with its name.
 */
package com.dorvelin.harshpe.data.model

data class RoleItem(
    val id: Int,
    val role_name: String
)
