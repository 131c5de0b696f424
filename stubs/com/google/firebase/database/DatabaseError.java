package com.google.firebase.database;

/** Substituto (stubs/) do DatabaseError do Firebase: o banco em memória não cancela leituras. */
public class DatabaseError {
}
