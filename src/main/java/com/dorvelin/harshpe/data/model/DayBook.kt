/*
 * Reply with an integer error, a message and a non-null Reports payload.
 */
package com.dorvelin.harshpe.data.model

data class DayBook(val error: Int,
                   val msg: String,
                   val reports: Reports)
