// Stand-in for Firebase Auth's AuthCredential, what FirebaseAuth.signInWithCredential takes.
package com.google.firebase.auth;

public abstract class AuthCredential {
}
