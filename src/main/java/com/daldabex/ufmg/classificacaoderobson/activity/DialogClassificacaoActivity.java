/*
 * A Dialog that shows the dialog_classificacao layout and closes when btnFechar is tapped; a
 * caller builds it with a Context and calls show(), which runs onCreate.
 */
package com.daldabex.ufmg.classificacaoderobson.activity;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.daldabex.ufmg.classificacaoderobson.R;

public class DialogClassificacaoActivity extends Dialog {

    public DialogClassificacaoActivity(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setContentView must come before findViewById, or the button lookup returns null and
        // setOnClickListener throws.
        setContentView(R.layout.dialog_classificacao);

        // Avisa que a classificação foi salva; o botão fecha o aviso
        Button fechar = findViewById(R.id.btnFechar);
        fechar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
