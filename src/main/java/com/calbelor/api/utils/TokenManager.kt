/*
 * Supplies a device token that is generated once and kept in private shared preferences under a
 * fixed key, so later calls return the stored value instead of generating a new one.
 */
package com.calbelor.api.utils

import android.content.Context
import android.content.SharedPreferences
import android.os.Build
import android.provider.Settings
import org.apache.commons.codec.binary.Hex
import org.apache.commons.codec.digest.DigestUtils

class TokenManager(val context: Context) {
	val preferences: SharedPreferences = context.getSharedPreferences("calbelor-core-settings", Context.MODE_PRIVATE)

	fun getToken(): String {
		var token = preferences.getString(KEY_TOKEN, null)
		if (token == null) {
			token = generateToken()
			// apply writes to disk asynchronously, but the in-memory preferences update at once,
			// so a second call already sees this token.
			preferences.edit().putString(KEY_TOKEN, token).apply()
		}
		return token
	}

	// Android id, then serial number, then a hash of time and device model as a last resort
	fun generateToken(): String {
		var token: String? = Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
		if (token == null) {
			token = Build.SERIAL
		}
		if (token == null) {
			val salt = System.currentTimeMillis().toString() + Build.MANUFACTURER + Build.MODEL
			// Hex-encoding the 16-byte MD5 digest yields a 32-character lowercase string.
			token = String(Hex.encodeHex(DigestUtils.md5(salt)))
		}
		return token!!
	}

	private companion object {
		private val KEY_TOKEN = "APP_TOKEN"
	}
}
