package com.google.firebase.database;

/** Substituto (stubs/) do DatabaseReference do Firebase Realtime Database: ver FirebaseDatabase. */
public class DatabaseReference extends Query {

    DatabaseReference(FirebaseDatabase database, String caminho) {
        super(database, caminho, null);
    }

    public DatabaseReference child(String pathString) {
        return new DatabaseReference(database, caminho.isEmpty() ? pathString : caminho + "/" + pathString);
    }

    public DatabaseReference push() {
        return child(database.novaChave());
    }

    public String getKey() {
        return caminho.isEmpty() ? null : caminho.substring(caminho.lastIndexOf('/') + 1);
    }

    /**
     * Writes in memory and returns nothing, unlike Firebase, whose setValue returns a Task.
     */
    public void setValue(Object value) {
        database.gravar(caminho, value);
    }

    public FirebaseDatabase getDatabase() {
        return database;
    }
}
