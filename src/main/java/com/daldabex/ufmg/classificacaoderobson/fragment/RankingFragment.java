/*
 * Shows a bar chart of how many classifications fall in each group, read live from the
 * "classificacoes" node of the Firebase Realtime Database. onCreateView inflates the layout and
 * calls recuperaDados, which attaches a value listener to that node. On every change the listener
 * maps the snapshot to a QuantGrupo, copies its eleven group counts into the public fields and
 * hands them to geraGrafico, which parses and plots them. The node reference and the listener are
 * kept as fields so onDestroyView can detach that same listener.
 */
package com.daldabex.ufmg.classificacaoderobson.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.ValueEventListener;
import com.jjoe64.graphview.GraphView;
import com.jjoe64.graphview.ValueDependentColor;
import com.jjoe64.graphview.series.BarGraphSeries;
import com.jjoe64.graphview.series.DataPoint;
import com.daldabex.ufmg.classificacaoderobson.R;
import com.daldabex.ufmg.classificacaoderobson.config.ConfiguracaoFirebase;
import com.daldabex.ufmg.classificacaoderobson.model.QuantGrupo;

public class RankingFragment extends Fragment {

    /**
     * Overwritten with the latest string counts each time the listener fires; canceladas is not
     * filled in this class.
     */
    public String grupo1, grupo2, grupo3, grupo4, grupo51, grupo52, grupo6, grupo7, grupo8, grupo9, grupo10, canceladas;

    /**
     * Kept so that onDestroyView removes exactly the listener that recuperaDados registered.
     */
    private ValueEventListener todasClassListener;
    private DatabaseReference todasClassificacoes;
    private QuantGrupo quantGeral;

    public RankingFragment() {
        // Required empty public constructor
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Detaching stops onDataChange from running after the view is gone, when getView() in the
        // callback would return null. Both fields are set in onCreateView, so this relies on that
        // call having happened first.
        todasClassificacoes.removeEventListener(todasClassListener);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_ranking, container, false);

        quantGeral = new QuantGrupo();
        recuperaDados(view);

        return view;
    }

    /**
     * Each string must hold a decimal integer for Integer.parseInt. Bars sit at the even x values
     * 2 to 22, one per group in order, so every bar gets a two-unit slot inside the fixed 0 to 24
     * axis.
     */
    private void geraGrafico(View view, String grupo1, String grupo2, String grupo3, String grupo4, String grupo51, String grupo52, String grupo6, String grupo7, String grupo8, String grupo9, String grupo10) {

        int quantGrupo1, quantGrupo2, quantGrupo3, quantGrupo4, quantGrupo51, quantGrupo52, quantGrupo6, quantGrupo7, quantGrupo8, quantGrupo9, quantGrupo10;

        int maxY = 0;

        quantGrupo1 = Integer.parseInt(grupo1);
        quantGrupo2 = Integer.parseInt(grupo2);
        quantGrupo3 = Integer.parseInt(grupo3);
        quantGrupo4 = Integer.parseInt(grupo4);
        quantGrupo51 = Integer.parseInt(grupo51);
        quantGrupo52 = Integer.parseInt(grupo52);
        quantGrupo6 = Integer.parseInt(grupo6);
        quantGrupo7 = Integer.parseInt(grupo7);
        quantGrupo8 = Integer.parseInt(grupo8);
        quantGrupo9 = Integer.parseInt(grupo9);
        quantGrupo10 = Integer.parseInt(grupo10);

        GraphView graph = view.findViewById(R.id.graph);

        // The order of these points sets the bar order: groups 1 to 4 at x 2 to 8, grupo51 at 10,
        // grupo52 at 12, and groups 6 to 10 at 14 to 22.
        DataPoint[] dataPoints = new DataPoint[]{

                new DataPoint(2, quantGrupo1),
                new DataPoint(4, quantGrupo2),
                new DataPoint(6, quantGrupo3),
                new DataPoint(8, quantGrupo4),
                new DataPoint(10, quantGrupo51),
                new DataPoint(12, quantGrupo52),
                new DataPoint(14, quantGrupo6),
                new DataPoint(16, quantGrupo7),
                new DataPoint(18, quantGrupo8),
                new DataPoint(20, quantGrupo9),
                new DataPoint(22, quantGrupo10)

        };

        BarGraphSeries<DataPoint> series = new BarGraphSeries<>(dataPoints);

        graph.addSeries(series);


        // Finds the tallest bar for the Y bound. Starting from 0 means negative counts leave maxY
        // at 0. For counts whose largest is 7, maxY ends at 7 and the axis top at 9.
        if(quantGrupo1 > 0)
            maxY = quantGrupo1;

        if(quantGrupo2 > maxY)
            maxY = quantGrupo2;

        if(quantGrupo3 > maxY)
            maxY = quantGrupo3;

        if(quantGrupo4 > maxY)
            maxY = quantGrupo4;

        if(quantGrupo51 > maxY)
            maxY = quantGrupo51;

        if(quantGrupo52 > maxY)
            maxY = quantGrupo52;

        if(quantGrupo6 > maxY)
            maxY = quantGrupo6;

        if(quantGrupo7 > maxY)
            maxY = quantGrupo7;

        if(quantGrupo8 > maxY)
            maxY = quantGrupo8;

        if(quantGrupo9 > maxY)
            maxY = quantGrupo9;

        if(quantGrupo10 > maxY)
            maxY = quantGrupo10;

        // Fixed X bounds leave one unit of margin outside the outer bars at 2 and 22.
        graph.getViewport().setXAxisBoundsManual(true);
        graph.getViewport().setMinX(0);
        graph.getViewport().setMaxX(24);

        graph.getViewport().setYAxisBoundsManual(true);
        graph.getViewport().setMinY(0);
        // Adds 2 units above the tallest bar, which leaves room for the values drawn on top of the
        // bars.
        graph.getViewport().setMaxY(maxY + 2);

        graph.getGridLabelRenderer().setHorizontalLabelsVisible(false);
        graph.getGridLabelRenderer().setVerticalLabelsVisible(false);
        graph.getGridLabelRenderer().setNumHorizontalLabels(12);

        // Colours by x position: x ≤ 8 (groups 1 to 4) is green, x equal to 10 or 12 (grupo51 and
        // grupo52) is orange, and the rest (groups 6 to 10) is red. The exact comparisons with
        // doubles hold because the x values are whole numbers set above.
        series.setValueDependentColor(new ValueDependentColor<DataPoint>() {
            @Override
            public int get(DataPoint data) {
                // TROCA A COR DEPENDENDO DO GRUPO

                if(data.getX() <= 8){
                    return Color.rgb(0, 153, 0);
                } else if (data.getX() == 10 || data.getX() == 12) {
                    return Color.rgb( 255, 128, 0);
                } else {
                    return Color.rgb(255, 5, 5);
                }
            }
        });
        series.setSpacing(20);
        series.setDrawValuesOnTop(true);
        series.setValuesOnTopColor(Color.DKGRAY);

    }
    /**
     * addValueEventListener fires once with the current data and again after every change, so the
     * chart is redrawn each time. The view parameter is not used; the callback calls getView()
     * instead.
     */
    private void recuperaDados(View view) {

        todasClassificacoes = ConfiguracaoFirebase.getFirebaseDatabase()
                .child( "classificacoes");

        //Recuperar a soma dos resultados da classificação
        todasClassListener = todasClassificacoes.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {

                // Firebase maps each child key such as grupo1 or grupo51 onto the QuantGrupo
                // setter of the same name, so the database keys must match those names.
                QuantGrupo quantGrupo = dataSnapshot.getValue(QuantGrupo.class);
                grupo1 = quantGrupo.getGrupo1();
                grupo2 = quantGrupo.getGrupo2();
                grupo3 = quantGrupo.getGrupo3();
                grupo4 = quantGrupo.getGrupo4();
                grupo51 = quantGrupo.getGrupo51();
                grupo52 = quantGrupo.getGrupo52();
                grupo6 = quantGrupo.getGrupo6();
                grupo7 = quantGrupo.getGrupo7();
                grupo8 = quantGrupo.getGrupo8();
                grupo9 = quantGrupo.getGrupo9();
                grupo10 = quantGrupo.getGrupo10();

                // getView() returns the fragment's current root view, the same one inflated in
                // onCreateView.
                geraGrafico(getView(), grupo1, grupo2, grupo3, grupo4, grupo51, grupo52, grupo6, grupo7, grupo8, grupo9, grupo10);
            }

            @Override
            public void onCancelled(@NonNull DatabaseError databaseError) {
            }
        });


    }
}
