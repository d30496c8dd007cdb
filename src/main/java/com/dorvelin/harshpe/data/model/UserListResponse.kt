/*
 * Carries an error code, a message and a user list that may be null, not just empty.
 */
package com.dorvelin.harshpe.data.model

data class UserListResponse(
    val error: Int,
    val msg: String,
    val users: List<UserData>?
)
