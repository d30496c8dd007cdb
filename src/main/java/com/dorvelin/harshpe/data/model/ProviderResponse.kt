/*
 * Returns Provider and StateModel lists, both from the ui package; unlike the commission list,
 * neither list here is nullable.
 */
package com.dorvelin.harshpe.data.model

import com.dorvelin.harshpe.ui.Provider
import com.dorvelin.harshpe.ui.StateModel

data class ProviderResponse(
    val error: Int,
    val msg: String,
    val providers: List<Provider>,
    val states: List<StateModel>
)
