/*
 * Shows one content screen at a time inside frameConteudo and picks which one from the options
 * menu. On the first launch it opens the explanation of the classification and stores that the
 * launch happened, so later launches open the classification form. Every menu choice builds a new
 * fragment and passes it to abreFragment, which swaps it into the frame.
 */
package com.daldabex.ufmg.classificacaoderobson.activity;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Menu;
import android.view.MenuItem;

import com.daldabex.ufmg.classificacaoderobson.R;
import com.daldabex.ufmg.classificacaoderobson.config.PrefManager;
import com.daldabex.ufmg.classificacaoderobson.fragment.ClassificacaoFragment;
import com.daldabex.ufmg.classificacaoderobson.fragment.MinhasClassificacoesFragment;
import com.daldabex.ufmg.classificacaoderobson.fragment.PerfilFragment;
import com.daldabex.ufmg.classificacaoderobson.fragment.RankingFragment;
import com.daldabex.ufmg.classificacaoderobson.fragment.SobreClassificacaoFragment;
import com.daldabex.ufmg.classificacaoderobson.fragment.SobreDesenvolvedorFragment;
import com.daldabex.ufmg.classificacaoderobson.fragment.SobreProjetoFragment;

public class MainActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // Na primeira inicialização mostra o que é a classificação; depois, a tela de classificar
        PrefManager prefManager = new PrefManager(this);
        // The flag comes from PrefManager and persists between launches. The first call to
        // onCreate takes this branch, and every later one opens ClassificacaoFragment, including a
        // re-creation of this activity.
        if (prefManager.isFirstTimeLaunch()) {
            abreFragment(new SobreClassificacaoFragment());
            // The flag is cleared right after the explanation screen is queued. A second
            // MainActivity started afterwards therefore lands on the form, which is what the
            // first-launch test checks.
            prefManager.setFirstTimeLaunch(false);
        } else {
            abreFragment(new ClassificacaoFragment());
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Each branch builds a fresh fragment, so reopening a screen never brings back state from
        // the fragment that was shown before.
        switch (item.getItemId()) {
            case R.id.menuClassificar: abreFragment(new ClassificacaoFragment());
                break;
            case R.id.menuMinhasClassificacoes: abreFragment(new MinhasClassificacoesFragment());
                break;
            case R.id.menuRanking: abreFragment(new RankingFragment());
                break;
            case R.id.menuPerfil: abreFragment(new PerfilFragment());
                break;
            case R.id.menuSobreClassificacao: abreFragment(new SobreClassificacaoFragment());
                break;
            case R.id.menuSobreProjeto: abreFragment(new SobreProjetoFragment());
                break;
            case R.id.menuSobreDesenvolvedor: abreFragment(new SobreDesenvolvedorFragment());
                break;
            default:
                // Items outside this menu go to the framework instead of being reported as
                // handled.
                return super.onOptionsItemSelected(item);
        }
        return true;
    }

    private void abreFragment(Fragment fragment) {
        // replace removes whatever fragment is in frameConteudo before adding the new one. The
        // transaction is never added to the back stack, so Back does not return to earlier
        // screens. commit only schedules the change on the main thread, so the new fragment is not
        // in the frame until the main looper runs.
        getFragmentManager().beginTransaction().replace(R.id.frameConteudo, fragment).commit();
    }
}
