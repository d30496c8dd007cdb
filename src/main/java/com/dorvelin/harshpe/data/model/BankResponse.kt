/*
 * Reply of getBanks: integer error code, message text and account list.
 */
package com.dorvelin.harshpe.data.model

data class BankResponse(

    val error: Int,
    val msg: String,
    val banks: List<Bank>

)
