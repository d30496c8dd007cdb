/*
 * Wraps a status, a message and a non-null role string around a ProfileData that may be null.
 */
package com.dorvelin.harshpe.data.model

data class ProfileResponse(
    val error: Int,
    val msg: String,
    val role: String,
    val data: ProfileData?
)
