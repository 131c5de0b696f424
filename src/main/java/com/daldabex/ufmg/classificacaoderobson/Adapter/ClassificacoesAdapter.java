/*
 * Shows a list of Classificacao records in a RecyclerView, one row per record: onCreateViewHolder
 * inflates the adapter_classificacoes row, MyViewHolder finds its two text views once, and
 * onBindViewHolder fills them from the record at that position. The adapter keeps the caller's
 * list itself, not a copy, so the owner must call notifyDataSetChanged after changing that list
 * for the rows to match it.
 */
package com.daldabex.ufmg.classificacaoderobson.Adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.daldabex.ufmg.classificacaoderobson.R;
import com.daldabex.ufmg.classificacaoderobson.model.Classificacao;

import java.util.List;

public class ClassificacoesAdapter extends RecyclerView.Adapter<ClassificacoesAdapter.MyViewHolder> {

    private List<Classificacao> classificacoes;
    private Context context;

    public ClassificacoesAdapter(List<Classificacao> listaClassificacoes, Context c) {
        this.classificacoes = listaClassificacoes;
        this.context = c;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the row itself; parent is still
        // passed so the row's layout params are read against it.
        View itemLista = LayoutInflater.from(context).inflate(R.layout.adapter_classificacoes, parent, false);
        return new MyViewHolder(itemLista);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        Classificacao classificacao = classificacoes.get(position);

        // O grupo e as seis respostas
        holder.grupo.setText("Grupo " + classificacao.getGrupo());
        // Six answers, one per line, so txtRespostas needs room for several lines; a getter that
        // returns null prints the word null here.
        holder.respostas.setText(classificacao.getTipoGestacao() + "\n"
                + classificacao.getEstfetal() + "\n"
                + classificacao.getQuantPartos() + "\n"
                + classificacao.getIdadeGest() + "\n"
                + classificacao.getQuantCesarea() + "\n"
                + classificacao.getAdmObstetrica());
    }

    @Override
    public int getItemCount() {
        return classificacoes.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        TextView grupo, respostas;

        public MyViewHolder(View itemView) {
            super(itemView);

            grupo = itemView.findViewById(R.id.txtGrupo);
            respostas = itemView.findViewById(R.id.txtRespostas);
        }
    }
}
