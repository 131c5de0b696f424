package com.daldabex.ufmg.classificacaoderobson.helper;

import android.util.Base64;

public class Base64Custom {

    // Codifica o e-mail em Base64, sem quebras de linha, para usar como chave do usuário
    public static String codificarBase64(String texto){
        return Base64.encodeToString( texto.getBytes(), Base64.NO_WRAP );
    }
}
