/*
 * Keeps one boolean flag, whether this is the app's first launch, in a private SharedPreferences
 * file; reads return true until setFirstTimeLaunch stores a value, and commit writes it
 * synchronously before returning.
 */
package com.daldabex.ufmg.classificacaoderobson.config;

import android.content.Context;
import android.content.SharedPreferences;

public class PrefManager {
    SharedPreferences pref;
    SharedPreferences.Editor editor;
    Context _context;
    int PRIVATE_MODE = Context.MODE_PRIVATE;
    private static final String PREF_NAME = "androidhive-welcome";
    private static final String IS_FIRST_TIME_LAUNCH = "IsFirstTimeLaunch";

    public PrefManager(Context context){
        this._context = context;
        pref = _context.getSharedPreferences( PREF_NAME, PRIVATE_MODE );
        // One editor is created here and reused by every setFirstTimeLaunch call.
        editor = pref.edit();
    }

    // Atualiza o status de primeira inicialização
    public void setFirstTimeLaunch(boolean isFirstTime){
        editor.putBoolean( IS_FIRST_TIME_LAUNCH, isFirstTime );
        editor.commit();
    }

    // Verifica se é a primeira vez
    public boolean isFirstTimeLaunch(){
        return pref.getBoolean( IS_FIRST_TIME_LAUNCH, true );
    }
}
