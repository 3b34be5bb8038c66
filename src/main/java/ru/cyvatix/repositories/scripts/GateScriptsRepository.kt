/*
 * Fetches per-gate tracking script lists from the mobile info service and caches them in
 * SharedPreferences as one string set per gate key. startUpdateGateScripts runs the request on the
 * io scheduler and hands the result to handleScriptsResult on the ui scheduler. getScripts then
 * reads a single gate's set back. Failures are only logged, so the previous cache stays in place.
 */
package ru.cyvatix.repositories.scripts

import android.content.SharedPreferences

import com.ixdelia.utils.rx.RxSchedulers

import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables

import ru.cyvatix.api.mobileinfo.MobileInfoApi
import ru.cyvatix.api.mobileinfo.model.GateScripts

import timber.log.Timber

class GateScriptsRepository(
    private val mobileInfoService: MobileInfoApi.Service,
    private val sharedPreferences: SharedPreferences,
    private val schedulers: RxSchedulers
) {
    private var disposable: Disposable = Disposables.empty()

    fun startUpdateGateScripts() {
        // Dropping the earlier subscription means a slower, older response can no longer overwrite
        // the cache.
        if (!disposable.isDisposed) {
            disposable.dispose()
        }
        disposable = mobileInfoService.getGatesScripts()
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.ui())
            .subscribe(::handleScriptsResult) {
                Timber.e(it)
            }
    }

    fun getScripts(gateKey: String): Set<String> {
        return sharedPreferences.getStringSet(gateKey, null) ?: emptySet()
    }

    fun handleScriptsResult(gateScriptsList: List<GateScripts>) {
        with(sharedPreferences.edit()) {
            // This clears every key in this preferences file, so gates missing from the new list
            // lose their scripts; for a duplicate gate key, the later entry wins.
            clear()
            gateScriptsList.forEach { putStringSet(it.gateKey, it.trackingScripts.toSet()) }
            apply()
        }
    }
}
