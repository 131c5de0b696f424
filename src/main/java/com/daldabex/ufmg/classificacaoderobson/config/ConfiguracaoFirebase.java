/*
 * Lazily creates the root database reference and the FirebaseAuth instance and caches them in
 * static fields, so every caller shares the same two objects.
 */
package com.daldabex.ufmg.classificacaoderobson.config;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;

public class ConfiguracaoFirebase {

    private static DatabaseReference database;
    private static FirebaseAuth auth;

    // Retorna a instância do FirebaseDatabase
    public static DatabaseReference getFirebaseDatabase(){
        if ( database == null ){
            // getReference() with no path gives the database root; callers reach their own nodes
            // from it with child().
            database = FirebaseDatabase.getInstance().getReference();
        }
        return database;
    }

    // Retorna a instância do FirebaseAuth
    public static FirebaseAuth getFirebaseAutenticacao(){
        if ( auth == null ){
            auth = FirebaseAuth.getInstance();
        }
        return auth;
    }
}
