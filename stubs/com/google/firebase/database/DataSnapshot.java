package com.google.firebase.database;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** Substituto (stubs/) do DataSnapshot do Firebase Realtime Database: ver FirebaseDatabase. */
public class DataSnapshot {
    private final String chave;
    private final Object valor;
    private final String ordenarPor;

    DataSnapshot(String chave, Object valor, String ordenarPor) {
        this.chave = chave;
        this.valor = valor;
        this.ordenarPor = ordenarPor;
    }

    public <T> T getValue(Class<T> valueType) {
        return valor == null ? null : FirebaseDatabase.MAPPER.convertValue(valor, valueType);
    }

    // Os filhos pela chave; com orderByChild, pelo valor desse filho (os sem valor primeiro), depois pela chave
    public Iterable<DataSnapshot> getChildren() {
        List<DataSnapshot> filhos = new ArrayList<>();
        if (valor instanceof Map) {
            for (Map.Entry<?, ?> filho : ((Map<?, ?>) valor).entrySet()) {
                filhos.add(new DataSnapshot((String) filho.getKey(), filho.getValue(), null));
            }
        }
        filhos.sort((a, b) -> {
            Object va = a.valorDeOrdem(ordenarPor), vb = b.valorDeOrdem(ordenarPor);
            int ordem = Integer.compare(tipo(va), tipo(vb));
            if (ordem == 0 && va instanceof Number) {
                ordem = Double.compare(((Number) va).doubleValue(), ((Number) vb).doubleValue());
            } else if (ordem == 0 && va instanceof String) {
                ordem = ((String) va).compareTo((String) vb);
            } else if (ordem == 0 && va instanceof Boolean) {
                ordem = ((Boolean) va).compareTo((Boolean) vb);
            }
            // Keys compare as plain strings here, so "10" comes before "2"; Firebase puts
            // integer-like keys first, in numeric order.
            return ordem != 0 ? ordem : a.chave.compareTo(b.chave);
        });
        return filhos;
    }

    private Object valorDeOrdem(String filho) {
        // A child path with slashes finds nothing here, so it sorts as null; Firebase follows deep
        // paths.
        return filho != null && valor instanceof Map ? ((Map<?, ?>) valor).get(filho) : null;
    }

    private static int tipo(Object valor) {
        if (valor == null) return 0;
        if (valor instanceof Boolean) return 1;
        if (valor instanceof Number) return 2;
        if (valor instanceof String) return 3;
        return 4;
    }
}
