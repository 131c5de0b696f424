/*
 * Shows the signed-in user's saved records in a list kept in step with Firebase. onCreateView
 * builds the reference usuarios/<email passed through Base64Custom.codificarBase64>/classificacoes
 * and binds the adapter to listaClassificacoes; onStart attaches a live listener and onStop
 * removes it, so the reference must exist before onStart runs. Every update rebuilds the list the
 * adapter was given and tells it to redraw.
 */
package com.daldabex.ufmg.classificacaoderobson.fragment;

import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.ValueEventListener;
import com.daldabex.ufmg.classificacaoderobson.Adapter.ClassificacoesAdapter;
import com.daldabex.ufmg.classificacaoderobson.R;
import com.daldabex.ufmg.classificacaoderobson.config.ConfiguracaoFirebase;
import com.daldabex.ufmg.classificacaoderobson.helper.Base64Custom;
import com.daldabex.ufmg.classificacaoderobson.helper.UsuarioFirebase;
import com.daldabex.ufmg.classificacaoderobson.model.Classificacao;

import java.util.ArrayList;
import java.util.Objects;

public class MinhasClassificacoesFragment extends Fragment {

    private ArrayList<Classificacao> listaClassificacoes = new ArrayList<>();
    private ClassificacoesAdapter adapter;
    private DatabaseReference classReference;
    private ValueEventListener valueEventListenerClass;

    public  MinhasClassificacoesFragment(){}

    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_minhas_classificacoes, container, false);

        ConfiguracaoFirebase.getFirebaseAutenticacao();

        RecyclerView rvClassificacoes = view.findViewById(R.id.rvListaClassificacoes);
        // requireNonNull throws NullPointerException when the current user has no email, so this
        // screen needs a user that has one.
        String idUsuario = Base64Custom.codificarBase64(Objects.requireNonNull(UsuarioFirebase.getUsuarioAtual().getEmail()));
        classReference = ConfiguracaoFirebase.getFirebaseDatabase().child("usuarios").child(idUsuario).child("classificacoes");
        Log.d("Objeto", String.valueOf(classReference));

        adapter = new ClassificacoesAdapter(listaClassificacoes, getActivity());

        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getActivity());
        rvClassificacoes.setLayoutManager(layoutManager);
        rvClassificacoes.setHasFixedSize(true);
        rvClassificacoes.setAdapter(adapter);

        return view;
    }

    @Override
    public void onStart() {
        super.onStart();

        recuperaClassificacoes();
    }

    @Override
    public void onStop() {
        super.onStop();

        // Removes the listener attached by the latest onStart; without this each restart would add
        // another listener, each one rebuilding the list.
        classReference.removeEventListener(valueEventListenerClass);
    }

    private void recuperaClassificacoes(){
        // Ordering by serial makes getChildren yield the records sorted by that child value, so
        // the list keeps that order.
        valueEventListenerClass = classReference.orderByChild("serial").addValueEventListener(new ValueEventListener() {

            @Override
            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                // Each snapshot holds the full list, so rebuild it from scratch
                listaClassificacoes.clear();
                for (DataSnapshot dados : dataSnapshot.getChildren()){
                    // Each child becomes a Classificacao filled from its matching fields.
                    Classificacao classificacao = dados.getValue(Classificacao.class);

                    listaClassificacoes.add(classificacao);
                }

                // The whole data set is reported as changed, since the list was rebuilt rather
                // than edited.
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onCancelled(@NonNull DatabaseError databaseError) {

            }
        });
    }
}
