/*
 * Checks that the ranking chart shows one bar per group, with each bar's height equal to the
 * number of classifications saved in that group. It saves group 1 twice and group 8 once through
 * the real form. It then reads the y values of the first series from the RankingFragment opened
 * through the menu. No @Before wipes the database here, so the expected bars hold only for the
 * starting data plus these three saves.
 */
package com.daldabex.ufmg.classificacaoderobson;

import static com.daldabex.ufmg.classificacaoderobson.MainActivityTest.abreMenu;
import static com.daldabex.ufmg.classificacaoderobson.MainActivityTest.classifica;
import static com.daldabex.ufmg.classificacaoderobson.MainActivityTest.inicia;
import static org.junit.Assert.assertEquals;

import android.view.View;

import com.daldabex.ufmg.classificacaoderobson.activity.MainActivity;
import com.jjoe64.graphview.GraphView;
import com.jjoe64.graphview.series.DataPointInterface;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

// Classe própria: o Surefire a roda num JVM novo, com o banco nos dados iniciais
@RunWith(RobolectricTestRunner.class)
public class RankingFragmentTest {

    @Test
    public void rankingContaAsClassificacoesDeCadaGrupo() {
        MainActivity activity = inicia();
        View tela = abreMenu(activity, R.id.menuClassificar).getView();
        classifica(tela, R.id.uni, R.id.cefa, R.id.nul, R.id.mai, R.id.nen, R.id.esp);
        classifica(tela, R.id.mult);
        classifica(tela, R.id.uni, R.id.cefa, R.id.nul, R.id.mai, R.id.nen, R.id.esp);

        GraphView graph = abreMenu(activity, R.id.menuRanking).getView().findViewById(R.id.graph);
        List<Double> barras = new ArrayList<>();
        // The x range from 0 to 24 is wide enough to return every bar. Eleven values are expected,
        // one for each of groups 1, 2, 3, 4, 5.1, 5.2 and 6 through 10.
        Iterator<DataPointInterface> pontos = graph.getSeries().get(0).getValues(0, 24);
        while (pontos.hasNext()) {
            barras.add(pontos.next().getY());
        }
        // Index 0 is group 1, with two saves. Index 8 is group 8, with one save.
        assertEquals(Arrays.asList(2.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 1.0, 0.0, 0.0), barras);
    }
}
