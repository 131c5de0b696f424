package com.google.firebase.database;

/** Substituto (stubs/) do ValueEventListener do Firebase Realtime Database. */
public interface ValueEventListener {
    void onDataChange(DataSnapshot dataSnapshot);

    void onCancelled(DatabaseError databaseError);
}
