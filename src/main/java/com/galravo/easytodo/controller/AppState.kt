/*
 * Holds app-wide Compose state for the theme and pro membership, read from AppSettings. Pro status
 * starts from the saved flag and its age, then is checked against the removeAds product on an IO
 * scope at construction and after each purchase event. Each check saves the result with the
 * current time and updates isProMember.
 */
package com.galravo.easytodo.controller

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import com.galravo.easytodo.core.app.AppSettings
import com.galravo.qawazbilling.BaseInAppProduct
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

@Singleton
class AppState @Inject constructor(val settings: AppSettings, private val removeAds: BaseInAppProduct) {

    /**
     * SupervisorJob keeps one failed check from cancelling later launches in this scope.
     */
    val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())

    var themeType by mutableStateOf(settings.getThemeType())

    var couldNotVerifyProMembership by mutableStateOf(false)

    var isProMember by mutableStateOf(getIsProMember())

    init {
        removeAds.setPurchaseListener {
            verifyProMembership()
        }
        verifyProMembership()
    }

    fun getIsProMember(): Boolean {
        if (!settings.getSavedIsProMember()) return false
        // A saved pro status is trusted for five days after it was last set
        return if (settings.getLastTimeProSet() > System.currentTimeMillis() - 432000000L) {
            true
        } else {
            // Marks that a saved pro status exists but has expired, as opposed to never being set.
            couldNotVerifyProMembership = true
            false
        }
    }

    /**
     * Stores the value and stamps the current time, which restarts the window checked in
     * getIsProMember.
     */
    fun setIsProMember(set: Boolean) {
        settings.setIsProMemberSaved(set)
        settings.setLastTimeProSet(System.currentTimeMillis())
    }

    private fun verifyProMembership() {
        scope.launch {
            val isPro = removeAds.isAnyPurchased()
            setIsProMember(isPro)
            isProMember = isPro
        }
    }

}
