/*
 * A scheme with an id, a name and an integer status.
 */
package com.dorvelin.harshpe.data.model

data class SchemeItem(
    val id: Int,
    val scheme_name: String,
    val status: Int
)
