package com.google.firebase.auth;

/** Substituto (stubs/) do FirebaseUser do Firebase Authentication: a conta local do aparelho. */
public class FirebaseUser {
    private final String email;

    FirebaseUser(String email) {
        this.email = email;
    }

    public String getEmail() {
        return email;
    }
}
