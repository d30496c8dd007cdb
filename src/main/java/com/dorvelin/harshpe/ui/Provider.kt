/*
 * Holds one selectable provider: id, display name and logo file name.
 */
package com.dorvelin.harshpe.ui

data class Provider(
    val id: Int,
    val provider_name: String,
    val provider_logo: String
)
