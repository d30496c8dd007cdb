/*
 * One commission row: a Double amount tagged by a type string, plus service and provider text.
 */
package com.dorvelin.harshpe.data.model

data class CommissionReport(val amount_type:String,
                            val amount_value: Double,
                            val service_name: String,
                            val provider_name: String,
                            val provider_logo: String)
