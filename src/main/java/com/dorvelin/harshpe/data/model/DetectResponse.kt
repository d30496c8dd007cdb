/*
 * Reply with integer provider and state ids; its error is a String, not an Int.
 */
package com.dorvelin.harshpe.data.model

data class DetectResponse(
    val error: String,
    val msg: String,
    val providerId: Int,
    val stateId: Int
)
