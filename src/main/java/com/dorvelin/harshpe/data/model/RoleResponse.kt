/*
 * Error code and message, plus role and scheme lists that may each be null.
 */
package com.dorvelin.harshpe.data.model

data class RoleResponse(
    val error: Int,
    val msg: String,
    val roles: List<RoleItem>?,
    val scheme: List<SchemeItem>?
)
