/*
 * Minimal reply with an integer error code and a message string.
 */
package com.dorvelin.harshpe.data.model

data class CommonResponse(val error: Int,
                          val msg: String
)
