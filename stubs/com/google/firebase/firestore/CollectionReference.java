/* Part of the local Firestore stand-in (see FirebaseFirestore): a named collection of the JSON store. */
package com.google.firebase.firestore;

public class CollectionReference {
    private final String collectionPath;

    CollectionReference(String collectionPath) {
        this.collectionPath = collectionPath;
    }

    public DocumentReference document(String documentPath) {
        return new DocumentReference(collectionPath, documentPath);
    }
}
