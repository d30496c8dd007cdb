/*
 * Same integer error and message shape as CommonResponse, kept as a separate type.
 */
package com.dorvelin.harshpe.data.model

data class GenericResponse(
    val error: Int,
    val msg: String
)
