/*
 * Runs Google sign-in through the Android Credential Manager and clears the saved credential state
 * on logout. googleLogin builds a random SHA-256 nonce and a Google ID option, then asks for a
 * credential inside the caller's coroutine scope. It passes the response to handleSignIn, which
 * turns a Google ID token credential into a map for the login callback or reports failure through
 * loginFail. A single lazily created CredentialManager, built from the application instance,
 * serves both login and logout.
 */
package com.sysaza.mobile.ui.login

import android.content.Context

import androidx.credentials.ClearCredentialStateRequest
import androidx.credentials.CredentialManager
import androidx.credentials.CustomCredential
import androidx.credentials.GetCredentialRequest
import androidx.credentials.GetCredentialResponse
import androidx.credentials.exceptions.GetCredentialException

import com.blankj.utilcode.util.StringUtils
import com.google.android.libraries.identity.googleid.GetGoogleIdOption
import com.google.android.libraries.identity.googleid.GoogleIdTokenCredential
import com.sysaza.base.CommonApplication
import com.sysaza.base.utils.ToastUtil2
import com.sysaza.mobile.R

import java.security.MessageDigest
import java.util.UUID

import org.json.JSONException

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

object GoogleCredentialManager {

    /**
     * Created on first use from the application instance rather than an activity, so this one
     * object can live as long as the singleton.
     */
    private val credentialManager by lazy {
        CredentialManager.create(CommonApplication.getInstance())
    }

    private fun handleSignIn(
        result: GetCredentialResponse,
        nonce: String,
        login: (HashMap<String, String?>) -> Unit,
        loginFail: (Boolean) -> Unit
    ) {
        // Only a CustomCredential whose type is the Google ID token type reaches login; every
        // other path ends in loginFail(false).
        when (val credential = result.credential) {
            // GoogleIdToken credential
            is CustomCredential -> {
                if (credential.type == GoogleIdTokenCredential.TYPE_GOOGLE_ID_TOKEN_CREDENTIAL) {
                    try {
                        val googleIdTokenCredential = GoogleIdTokenCredential
                            .createFrom(credential.data)
                        // The nonce sent in the request is returned next to the token, so the
                        // caller can match it against the token's own nonce.
                        login(
                            hashMapOf(
                                "idToken" to googleIdTokenCredential.idToken,
                                "id" to googleIdTokenCredential.id,
                                "displayName" to googleIdTokenCredential.displayName,
                                "nonce" to nonce
                            )
                        )
                    } catch (e: JSONException) {
                        ToastUtil2.d("msg: ${e.message}")
                        loginFail(false)
                    }
                } else {
                    // Catch any unrecognized custom credential type here.
                    ToastUtil2.d("Unexpected type of credential")
                    loginFail(false)
                }
            }

            else -> {
                // Catch any unrecognized credential type here.
                ToastUtil2.d("Unexpected type of credential")
                loginFail(false)
            }
        }
    }

    fun googleLogin(
        context: Context,
        scope: CoroutineScope,
        login: (HashMap<String, String?>) -> Unit,
        loginFail: (Boolean) -> Unit
    ) {
        var nonce = ""
        try {
            val randomID: String = UUID.randomUUID().toString()
            // SHA-256 yields 32 bytes, and each byte becomes two lowercase hex digits, so the
            // nonce is 64 characters long.
            val digest = MessageDigest.getInstance("SHA-256").digest(
                randomID.toByteArray(charset = Charsets.UTF_8)
            )
            // SHA-256 of a random UUID as a lowercase hex string
            nonce = digest.fold("") { hex, byte -> hex + "%02x".format(byte) }
        } catch (e: Exception) {

        }
        // The server client ID is read from a string resource and sets which backend client the ID
        // token is issued for.
        val googleIdOption: GetGoogleIdOption = GetGoogleIdOption
            .Builder()
            .setFilterByAuthorizedAccounts(false) //是否只允许已经授权过的账户
            .setAutoSelectEnabled(true)  //自动选择账号
            .setServerClientId(StringUtils.getString(R.string.web_clientId))
            .setNonce(nonce)
            .build()

        val request: GetCredentialRequest = GetCredentialRequest.Builder()
            .setPreferImmediatelyAvailableCredentials(false)
            .addCredentialOption(googleIdOption)
            .build()
        // getCredential suspends, so both callbacks run on whatever dispatcher the caller's scope
        // uses.
        scope.launch {
            try {
                val result = credentialManager.getCredential(
                    request = request,
                    context = context,
                )
                handleSignIn(result, nonce, login, loginFail)
            } catch (e: GetCredentialException) {
                ToastUtil2.d("msg: ${e.message}")
                // Passing true here separates a failed or cancelled request from a credential that
                // arrived but could not be used, which is reported with false.
                loginFail(true)
            }
        }
    }

    fun googleLoginOut() {
        // Logout starts its own MainScope without waiting, and runCatching discards any error, so
        // the caller gets no result.
        MainScope().launch {
            runCatching {
                val clearRequest = ClearCredentialStateRequest()
                credentialManager.clearCredentialState(clearRequest)
            }
        }
    }
}
