/*
 * These Robolectric tests drive MainActivity the way a user would: they pick menu items, tap radio
 * buttons and press save. They then check the screens and what was written under
 * usuarios/ID_USUARIO/classificacoes in the in-memory database. Fragment commits and database
 * deliveries are both posted to the main looper, so every helper that acts on the screen or reads
 * data ends with idle(). The database keeps its contents from one test to the next within the JVM,
 * so @Before wipes the users' node first.
 */
package com.daldabex.ufmg.classificacaoderobson;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Fragment;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.daldabex.ufmg.classificacaoderobson.activity.DialogClassificacaoActivity;
import com.daldabex.ufmg.classificacaoderobson.activity.MainActivity;
import com.daldabex.ufmg.classificacaoderobson.config.ConfiguracaoFirebase;
import com.daldabex.ufmg.classificacaoderobson.fragment.ClassificacaoFragment;
import com.daldabex.ufmg.classificacaoderobson.fragment.MinhasClassificacoesFragment;
import com.daldabex.ufmg.classificacaoderobson.fragment.PerfilFragment;
import com.daldabex.ufmg.classificacaoderobson.fragment.RankingFragment;
import com.daldabex.ufmg.classificacaoderobson.fragment.SobreClassificacaoFragment;
import com.daldabex.ufmg.classificacaoderobson.fragment.SobreDesenvolvedorFragment;
import com.daldabex.ufmg.classificacaoderobson.fragment.SobreProjetoFragment;
import com.daldabex.ufmg.classificacaoderobson.model.Classificacao;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.ValueEventListener;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    // A conta local do substituto do FirebaseAuth, em Base64
    static final String ID_USUARIO = Base64.getEncoder().encodeToString("usuario@local".getBytes());

    /**
     * Kept as a field because tests that start from abreClassificar later open other menus on the
     * same activity.
     */
    private MainActivity activity;

    /**
     * Writing null removes the whole usuarios node. Without this, classifications saved by an
     * earlier test would be counted by classificacoesSalvas and break the size and order
     * assertions.
     */
    @Before
    public void limpaClassificacoesDoUsuario() {
        ConfiguracaoFirebase.getFirebaseDatabase().child("usuarios").setValue(null);
        idle();
    }

    /**
     * Runs every task posted to the main looper, such as pending fragment transactions and queued
     * onDataChange calls. Without it, le would return null and tela would still show the previous
     * fragment.
     */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * setup() moves the activity through create, start and resume, which builds the menu so
     * clickMenuItem can find the items. The idle then commits the fragment chosen in onCreate.
     */
    static MainActivity inicia() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        return activity;
    }

    /**
     * Returns the fragment that is now in the frame, after the replace triggered by the menu item
     * has been committed.
     */
    static Fragment abreMenu(MainActivity activity, int item) {
        shadowOf(activity).clickMenuItem(item);
        idle();
        return tela(activity);
    }

    /**
     * Looks up the frame through the framework fragment manager, which is the same one
     * abreFragment uses.
     */
    static Fragment tela(MainActivity activity) {
        return activity.getFragmentManager().findFragmentById(R.id.frameConteudo);
    }

    // Marca as respostas e aperta o botão de salvar
    static void classifica(View tela, int... respostas) {
        // Answers are tapped in the order given. Later taps can change the classification shown
        // before save is pressed.
        for (int resposta : respostas) {
            tela.findViewById(resposta).performClick();
        }
        // An empty respostas presses save on whatever the form already holds, which
        // semGrupoNadaESalvo uses to save an unfinished form.
        tela.findViewById(R.id.fabClassificar).performClick();
        idle();
    }

    static DataSnapshot le(DatabaseReference referencia) {
        // A one-element array acts as a holder, because the anonymous listener can only capture
        // effectively final variables.
        final DataSnapshot[] lido = new DataSnapshot[1];
        referencia.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                lido[0] = dataSnapshot;
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
            }
        });
        // The value is delivered on the main looper, so the holder is filled only after this idle.
        // If no delivery ran, the method returns null.
        idle();
        return lido[0];
    }

    private DatabaseReference classificacoesDoUsuario() {
        return ConfiguracaoFirebase.getFirebaseDatabase().child("usuarios").child(ID_USUARIO).child("classificacoes");
    }

    /**
     * Tests compare this list in save order, so they rely on the snapshot returning children in
     * the order of their keys.
     */
    private List<Classificacao> classificacoesSalvas() {
        List<Classificacao> lista = new ArrayList<>();
        for (DataSnapshot dados : le(classificacoesDoUsuario()).getChildren()) {
            lista.add(dados.getValue(Classificacao.class));
        }
        return lista;
    }

    /**
     * Starts a new activity, so the screen comes from menuClassificar whether or not this is the
     * first launch.
     */
    private View abreClassificar() {
        activity = inicia();
        return abreMenu(activity, R.id.menuClassificar).getView();
    }

    /**
     * Both activities run in the same test. The first one shows the explanation and clears the
     * flag, so the second one opens the form.
     */
    @Test
    public void primeiraInicializacaoMostraSobreAClassificacaoEDepoisClassificar() {
        assertTrue(tela(inicia()) instanceof SobreClassificacaoFragment);
        assertTrue(tela(inicia()) instanceof ClassificacaoFragment);
    }

    @Test
    public void menuAbreCadaTela() {
        activity = inicia();
        assertTrue(abreMenu(activity, R.id.menuClassificar) instanceof ClassificacaoFragment);
        assertTrue(abreMenu(activity, R.id.menuMinhasClassificacoes) instanceof MinhasClassificacoesFragment);
        assertTrue(abreMenu(activity, R.id.menuRanking) instanceof RankingFragment);
        assertTrue(abreMenu(activity, R.id.menuPerfil) instanceof PerfilFragment);
        assertTrue(abreMenu(activity, R.id.menuSobreProjeto) instanceof SobreProjetoFragment);
        assertTrue(abreMenu(activity, R.id.menuSobreDesenvolvedor) instanceof SobreDesenvolvedorFragment);
        assertTrue(abreMenu(activity, R.id.menuSobreClassificacao) instanceof SobreClassificacaoFragment);
    }

    /**
     * Each call answers from a blank form, because saving clears the answers. For example, uni,
     * pel, nul gives group 6, and mult alone gives group 8.
     */
    @Test
    public void respostasLevamACadaGrupo() {
        View tela = abreClassificar();
        classifica(tela, R.id.uni, R.id.cefa, R.id.nul, R.id.mai, R.id.nen, R.id.esp);
        classifica(tela, R.id.uni, R.id.cefa, R.id.nul, R.id.mai, R.id.nen, R.id.ind);
        classifica(tela, R.id.uni, R.id.cefa, R.id.multi, R.id.mai, R.id.nen, R.id.esp);
        classifica(tela, R.id.uni, R.id.cefa, R.id.multi, R.id.mai, R.id.nen, R.id.ind);
        classifica(tela, R.id.uni, R.id.cefa, R.id.multi, R.id.mai, R.id.uma);
        classifica(tela, R.id.uni, R.id.cefa, R.id.nul, R.id.mai, R.id.var);
        classifica(tela, R.id.uni, R.id.pel, R.id.nul);
        classifica(tela, R.id.uni, R.id.pel, R.id.multi);
        classifica(tela, R.id.mult);
        classifica(tela, R.id.uni, R.id.ano);
        classifica(tela, R.id.uni, R.id.cefa, R.id.men);

        List<String> grupos = new ArrayList<>();
        for (Classificacao classificacao : classificacoesSalvas()) {
            grupos.add(classificacao.getGrupo());
        }
        // Eleven saves map to groups 1 through 10, with 5 split into 5.1 and 5.2.
        assertEquals(Arrays.asList("1", "2", "3", "4", "5.1", "5.2", "6", "7", "8", "9", "10"), grupos);
    }

    /**
     * An empty form gives no group, so save writes nothing and opens no dialog.
     */
    @Test
    public void semGrupoNadaESalvo() {
        View tela = abreClassificar();
        classifica(tela);

        // Uma cesárea anterior leva ao grupo 5.1; trocada por nenhuma, falta a paridade
        for (int resposta : new int[]{R.id.uni, R.id.cefa, R.id.mai, R.id.uma, R.id.nen}) {
            tela.findViewById(resposta).performClick();
        }
        // The label falls back to "Não Classificado" as soon as the answers stop matching a group,
        // not only when the form is blank.
        assertEquals("Não Classificado", ((TextView) tela.findViewById(R.id.txtClassificacao)).getText().toString());
        classifica(tela);

        assertTrue(classificacoesSalvas().isEmpty());
        assertNull(ShadowDialog.getLatestDialog());
    }

    /**
     * Checks that the saved object's id is its key in the database, because it can be read back
     * from child(getId()).
     */
    @Test
    public void botaoSalvaAClassificacaoAvisaELimpaOFormulario() {
        View tela = abreClassificar();
        classifica(tela, R.id.uni, R.id.cefa, R.id.multi, R.id.mai, R.id.nen, R.id.ind);

        List<Classificacao> salvas = classificacoesSalvas();
        assertEquals(1, salvas.size());
        Classificacao salva = salvas.get(0);
        assertNotNull(le(classificacoesDoUsuario().child(salva.getId())).getValue(Classificacao.class));
        assertEquals("4", salva.getGrupo());
        assertEquals(Arrays.asList("Única", "Cefálica", "Multípara", "Maior ou igual à 37 semanas", "Nenhuma", "TP Induzido"),
                Arrays.asList(salva.getTipoGestacao(), salva.getEstfetal(), salva.getQuantPartos(),
                        salva.getIdadeGest(), salva.getQuantCesarea(), salva.getAdmObstetrica()));

        assertTrue(ShadowDialog.getLatestDialog() instanceof DialogClassificacaoActivity);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        for (int grupo : new int[]{R.id.radioGroupTipogest, R.id.radioGroupestFetal, R.id.radioGroupqtParto,
                R.id.radioGroupidGest, R.id.radioGroupqtCesarea, R.id.radioGroupadObst}) {
            // getCheckedRadioButtonId returns -1 when no button in the group is checked, so every
            // question was reset.
            assertEquals(-1, ((RadioGroup) tela.findViewById(grupo)).getCheckedRadioButtonId());
        }
        assertEquals("Não Classificado", ((TextView) tela.findViewById(R.id.txtClassificacao)).getText().toString());
    }

    /**
     * Rows appear in the order they were saved, so group 8 comes before group 9.
     */
    @Test
    public void minhasClassificacoesListaAsSalvas() {
        View tela = abreClassificar();
        classifica(tela, R.id.mult);
        classifica(tela, R.id.uni, R.id.ano);

        ViewGroup lista = abreMenu(activity, R.id.menuMinhasClassificacoes).getView().findViewById(R.id.rvListaClassificacoes);
        assertEquals(2, lista.getChildCount());
        assertEquals("Grupo 8", ((TextView) lista.getChildAt(0).findViewById(R.id.txtGrupo)).getText().toString());
        assertEquals("Grupo 9", ((TextView) lista.getChildAt(1).findViewById(R.id.txtGrupo)).getText().toString());
    }

    /**
     * The link is a plain TextView click that should start an ACTION_VIEW intent carrying the
     * project's page address.
     */
    @Test
    public void linkDoSismaterAbreOEndereco() {
        activity = inicia();
        abreMenu(activity, R.id.menuSobreProjeto).getView().findViewById(R.id.txtSismater).performClick();

        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("https://sites.google.com/view/sismater/p%C3%A1gina-inicial", intent.getDataString());
    }
}
