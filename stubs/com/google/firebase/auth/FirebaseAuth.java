package com.google.firebase.auth;

/**
 * Substituto (stubs/) do FirebaseAuth: o serviço de login do Firebase não é refeito aqui;
 * há uma só conta local, sempre logada.
 */
public class FirebaseAuth {
    private static FirebaseAuth instancia;
    private final FirebaseUser usuarioAtual = new FirebaseUser("usuario@local");

    public static synchronized FirebaseAuth getInstance() {
        if (instancia == null) {
            instancia = new FirebaseAuth();
        }
        return instancia;
    }

    public FirebaseUser getCurrentUser() {
        return usuarioAtual;
    }
}
