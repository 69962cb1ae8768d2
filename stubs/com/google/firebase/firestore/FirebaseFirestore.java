/*
 * Stand-in for the Cloud Firestore SDK, which no registry here serves: a small local document store.
 * The documents live in the JSON file that the system property firestore.data names, in the form
 * {"collection": {"document": {"field": "value", ...}}}; DocumentReference.get() reads it each time.
 */
package com.google.firebase.firestore;

public class FirebaseFirestore {
    private static final FirebaseFirestore INSTANCE = new FirebaseFirestore();

    /**
     * Unlike Firestore, needs no initialized FirebaseApp.
     */
    public static FirebaseFirestore getInstance() {
        return INSTANCE;
    }

    public CollectionReference collection(String collectionPath) {
        return new CollectionReference(collectionPath);
    }
}
