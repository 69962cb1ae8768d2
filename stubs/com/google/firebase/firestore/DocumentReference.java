/*
 * Part of the local Firestore stand-in (see FirebaseFirestore): get() reads the document from the JSON
 * file named by firestore.data. The task fails when the file cannot be read, as a read fails offline;
 * listeners added without an executor run on the main thread.
 */
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import org.json.JSONObject;

public class DocumentReference {
    private final String collectionPath;
    private final String documentPath;

    DocumentReference(String collectionPath, String documentPath) {
        this.collectionPath = collectionPath;
        this.documentPath = documentPath;
    }

    /**
     * Reads on the calling thread; Firestore's task completes later.
     */
    public Task<DocumentSnapshot> get() {
        try {
            byte[] file = Files.readAllBytes(Paths.get(System.getProperty("firestore.data")));
            JSONObject store = new JSONObject(new String(file, StandardCharsets.UTF_8));
            JSONObject collection = store.optJSONObject(collectionPath);
            return Tasks.forResult(new DocumentSnapshot(collection == null ? null : collection.optJSONObject(documentPath)));
        } catch (Exception e) {
            return Tasks.forException(e);
        }
    }
}
