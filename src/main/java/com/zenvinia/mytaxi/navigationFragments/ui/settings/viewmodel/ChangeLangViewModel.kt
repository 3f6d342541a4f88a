/*
 * Runs the repository's language change on the IO dispatcher and publishes its Boolean result
 * through a state flow that starts at true.
 */
package com.zenvinia.mytaxi.navigationFragments.ui.settings.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.auth.api.ValidationApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class ChangeLangViewModel(
    private val repository: ValidationApi
) : ViewModel() {
    private val mutableState = MutableStateFlow(true)
    val state = mutableState

    fun onLangChange(lang: String) {
        viewModelScope.launch(Dispatchers.IO) {
            // A StateFlow skips values equal to its current one, so two equal results in a row
            // reach collectors once.
            mutableState.emit(repository.changeLang(lang))
        }
    }
}
