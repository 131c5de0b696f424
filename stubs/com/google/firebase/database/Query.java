package com.google.firebase.database;

/** Substituto (stubs/) do Query do Firebase Realtime Database: ver FirebaseDatabase. */
public class Query {
    final FirebaseDatabase database;
    final String caminho;
    final String ordenarPor;

    Query(FirebaseDatabase database, String caminho, String ordenarPor) {
        this.database = database;
        this.caminho = caminho;
        this.ordenarPor = ordenarPor;
    }

    /**
     * A second orderBy call replaces the first here; Firebase throws when orderBy calls are
     * combined.
     */
    public Query orderByChild(String path) {
        return new Query(database, caminho, path);
    }

    public ValueEventListener addValueEventListener(ValueEventListener listener) {
        database.adicionaOuvinte(this, listener);
        return listener;
    }

    public void addListenerForSingleValueEvent(ValueEventListener listener) {
        database.entrega(this, listener, null);
    }

    public void removeEventListener(ValueEventListener listener) {
        database.removeOuvinte(caminho, listener);
    }
}
