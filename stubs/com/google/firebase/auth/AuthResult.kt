// Stand-in for Firebase Authentication's AuthResult, the result of the FirebaseAuth stand-in's sign-ins in stubs/.
package com.google.firebase.auth

interface AuthResult {
    val user: FirebaseUser?
}
