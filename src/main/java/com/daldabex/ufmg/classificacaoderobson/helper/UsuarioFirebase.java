/*
 * Returns the signed-in user from the shared FirebaseAuth held by ConfiguracaoFirebase;
 * getCurrentUser gives null when nobody is signed in.
 */
package com.daldabex.ufmg.classificacaoderobson.helper;

import com.google.firebase.auth.FirebaseUser;
import com.daldabex.ufmg.classificacaoderobson.config.ConfiguracaoFirebase;

public class UsuarioFirebase {

    // Retorna o usuário logado
    public static FirebaseUser getUsuarioAtual(){
        return ConfiguracaoFirebase.getFirebaseAutenticacao().getCurrentUser();
    }
}
