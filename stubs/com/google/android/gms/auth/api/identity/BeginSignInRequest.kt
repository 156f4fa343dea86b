// Stand-in for Google Identity Services' BeginSignInRequest and its option builders, read by the
// SignInClient stand-in in stubs/.
package com.google.android.gms.auth.api.identity

/**
 * Builders hold defaults and build() copies them into an immutable request: password and ID-token
 * options start unsupported, filtering by authorized accounts starts on, auto-select off, and the
 * server client ID is null unless set.
 */
class BeginSignInRequest private constructor(
    val passwordRequestOptions: PasswordRequestOptions,
    val googleIdTokenRequestOptions: GoogleIdTokenRequestOptions,
    val isAutoSelectEnabled: Boolean
) {
    class Builder internal constructor() {
        private var password = PasswordRequestOptions.builder().build()
        private var googleIdToken = GoogleIdTokenRequestOptions.builder().build()
        private var autoSelect = false

        fun setPasswordRequestOptions(options: PasswordRequestOptions) = apply { password = options }
        fun setGoogleIdTokenRequestOptions(options: GoogleIdTokenRequestOptions) = apply { googleIdToken = options }
        fun setAutoSelectEnabled(enabled: Boolean) = apply { autoSelect = enabled }
        fun build() = BeginSignInRequest(password, googleIdToken, autoSelect)
    }

    class PasswordRequestOptions private constructor(val isSupported: Boolean) {
        class Builder internal constructor() {
            private var supported = false
            fun setSupported(supported: Boolean) = apply { this.supported = supported }
            fun build() = PasswordRequestOptions(supported)
        }

        companion object {
            @JvmStatic
            fun builder() = Builder()
        }
    }

    class GoogleIdTokenRequestOptions private constructor(
        val isSupported: Boolean,
        val serverClientId: String?,
        val filterByAuthorizedAccounts: Boolean
    ) {
        class Builder internal constructor() {
            private var supported = false
            private var serverClientId: String? = null
            private var filter = true
            fun setSupported(supported: Boolean) = apply { this.supported = supported }
            fun setServerClientId(serverClientId: String) = apply { this.serverClientId = serverClientId }
            fun setFilterByAuthorizedAccounts(filter: Boolean) = apply { this.filter = filter }
            fun build() = GoogleIdTokenRequestOptions(supported, serverClientId, filter)
        }

        companion object {
            @JvmStatic
            fun builder() = Builder()
        }
    }

    companion object {
        @JvmStatic
        fun builder() = Builder()
    }
}
