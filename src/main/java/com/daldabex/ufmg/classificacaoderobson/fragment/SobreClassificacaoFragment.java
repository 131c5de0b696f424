package com.daldabex.ufmg.classificacaoderobson.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.daldabex.ufmg.classificacaoderobson.R;

/**
 * A simple {@link Fragment} subclass.
 */
public class SobreClassificacaoFragment extends Fragment {


    public SobreClassificacaoFragment() {
        // Required empty public constructor
    }


    /**
     * A static screen: it only inflates fragment_sobre_classificacao, with no views bound and no
     * listeners attached.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_sobre_classificacao, container, false);
    }

}
