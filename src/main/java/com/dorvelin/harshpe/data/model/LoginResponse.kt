/*
 * Carries a login status and message; the user, role and parent ids may be null.
 */
package com.dorvelin.harshpe.data.model

data class LoginResponse(
    val error: Int,
    val msg: String,
    val userId: Int?,
    val roleId: Int?,
    val parentId: Int?
)
