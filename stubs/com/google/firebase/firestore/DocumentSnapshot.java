/* Part of the local Firestore stand-in (see FirebaseFirestore): the fields of one document, or none. */
package com.google.firebase.firestore;

import org.json.JSONObject;

public class DocumentSnapshot {
    private final JSONObject fields;

    DocumentSnapshot(JSONObject fields) {
        this.fields = fields;
    }

    /** The field's value, or null when the document or the field is not there. */
    public String getString(String field) {
        // Converts non-strings; Firestore throws.
        return fields == null ? null : fields.optString(field, null);
    }
}
