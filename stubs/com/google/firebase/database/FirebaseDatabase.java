package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * Substituto (stubs/) do Firebase Realtime Database, cujo SDK nenhum repositório daqui serve e
 * cujo servidor não se alcança: um banco em memória que faz o trabalho de verdade. Começa com os
 * dados que o app leva em /dados-iniciais.json (no Firebase, postos uma vez no servidor); grava
 * objetos por seus getters, como o Firebase; avisa cada ouvinte no looper principal, depois da
 * chamada que o registrou ou que gravou.
 */
public class FirebaseDatabase {
    static final ObjectMapper MAPPER = new ObjectMapper()
            .configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
    private static final String CARACTERES_CHAVE =
            "-0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ_abcdefghijklmnopqrstuvwxyz";

    private static FirebaseDatabase instancia;

    private Object raiz;
    private final List<Ouvinte> ouvintes = new ArrayList<>();
    private long ultimoTempo;
    private long contador;

    private FirebaseDatabase() {
        try (InputStream entrada = FirebaseDatabase.class.getResourceAsStream("/dados-iniciais.json")) {
            raiz = limpa(MAPPER.readValue(entrada, Object.class));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public static synchronized FirebaseDatabase getInstance() {
        if (instancia == null) {
            instancia = new FirebaseDatabase();
        }
        return instancia;
    }

    public DatabaseReference getReference() {
        return new DatabaseReference(this, "");
    }

    // Chave nova que se ordena na ordem de criação: o tempo, depois um contador
    synchronized String novaChave() {
        ultimoTempo = Math.max(System.currentTimeMillis(), ultimoTempo);
        return codifica(ultimoTempo, 8) + codifica(++contador, 12);
    }

    private static String codifica(long valor, int tamanho) {
        char[] letras = new char[tamanho];
        for (int i = tamanho - 1; i >= 0; i--) {
            letras[i] = CARACTERES_CHAVE.charAt((int) (valor % 64));
            valor /= 64;
        }
        return new String(letras);
    }

    Object ler(String caminho) {
        Object no = raiz;
        for (String parte : partes(caminho)) {
            no = no instanceof Map ? ((Map<?, ?>) no).get(parte) : null;
        }
        return no;
    }

    @SuppressWarnings("unchecked")
    void gravar(String caminho, Object valor) {
        Object novo = MAPPER.convertValue(valor, Object.class);
        String[] partes = partes(caminho);
        if (partes.length == 0) {
            raiz = limpa(novo);
        } else {
            if (!(raiz instanceof Map)) {
                raiz = new HashMap<String, Object>();
            }
            Map<String, Object> pai = (Map<String, Object>) raiz;
            for (int i = 0; i < partes.length - 1; i++) {
                if (!(pai.get(partes[i]) instanceof Map)) {
                    pai.put(partes[i], new HashMap<String, Object>());
                }
                pai = (Map<String, Object>) pai.get(partes[i]);
            }
            pai.put(partes[partes.length - 1], novo);
            raiz = limpa(raiz);
        }
        for (Ouvinte ouvinte : new ArrayList<>(ouvintes)) {
            String outro = ouvinte.consulta.caminho;
            if (outro.isEmpty() || caminho.isEmpty() || outro.equals(caminho)
                    || outro.startsWith(caminho + "/") || caminho.startsWith(outro + "/")) {
                entrega(ouvinte.consulta, ouvinte.listener, ouvinte);
            }
        }
    }

    // O Firebase não guarda valores nulos nem nós vazios
    @SuppressWarnings("unchecked")
    private static Object limpa(Object valor) {
        if (valor instanceof Map) {
            Map<String, Object> mapa = (Map<String, Object>) valor;
            mapa.replaceAll((chave, filho) -> limpa(filho));
            mapa.values().removeIf(Objects::isNull);
            return mapa.isEmpty() ? null : mapa;
        }
        return valor;
    }

    private static String[] partes(String caminho) {
        return caminho.isEmpty() ? new String[0] : caminho.split("/");
    }

    void adicionaOuvinte(Query consulta, ValueEventListener listener) {
        Ouvinte ouvinte = new Ouvinte(consulta, listener);
        ouvintes.add(ouvinte);
        entrega(consulta, listener, ouvinte);
    }

    void removeOuvinte(String caminho, ValueEventListener listener) {
        ouvintes.removeIf(o -> o.listener == listener && o.consulta.caminho.equals(caminho));
    }

    // Entrega o valor atual no looper principal; um ouvinte removido antes disso não o recebe
    void entrega(final Query consulta, final ValueEventListener listener, final Ouvinte ouvinte) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (ouvinte == null || ouvintes.contains(ouvinte)) {
                    String chave = new DatabaseReference(FirebaseDatabase.this, consulta.caminho).getKey();
                    listener.onDataChange(new DataSnapshot(chave, ler(consulta.caminho), consulta.ordenarPor));
                }
            }
        });
    }

    static class Ouvinte {
        final Query consulta;
        final ValueEventListener listener;

        Ouvinte(Query consulta, ValueEventListener listener) {
            this.consulta = consulta;
            this.listener = listener;
        }
    }
}
