/*
 * One bank account record; property names match the JSON keys exactly, since Gson maps by field
 * name.
 */
package com.dorvelin.harshpe.data.model

data class Bank(

    val id: Int,
    val user_id: String,
    val account_name: String,
    val account_number: String,
    val bank_name: String,
    val bank_branch: String,
    val ifsc_code: String,
    val account_type: String,
    val bank_logo: String,
    val status: String,
    val created_at: String,
    val updated_at: String

)
