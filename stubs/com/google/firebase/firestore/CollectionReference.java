// Stand-in for com.google.firebase.firestore.CollectionReference (Cloud Firestore SDK; not served
// to this build): a collection of the in-memory store; add() stores a document under a new id.
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.security.SecureRandom;

public class CollectionReference extends Query {
    private static final String AUTO_ID_ALPHABET = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";
    private static final SecureRandom RANDOM = new SecureRandom();

    CollectionReference(FirebaseFirestore firestore, String path) {
        super(firestore, path);
    }

    public String getId() {
        return collectionPath.substring(collectionPath.lastIndexOf('/') + 1);
    }

    public String getPath() {
        return collectionPath;
    }

    public DocumentReference document() {
        StringBuilder id = new StringBuilder();
        for (int i = 0; i < 20; i++) id.append(AUTO_ID_ALPHABET.charAt(RANDOM.nextInt(AUTO_ID_ALPHABET.length())));
        return new DocumentReference(firestore, collectionPath, id.toString());
    }

    public DocumentReference document(String documentPath) {
        String path = Paths.normalize(documentPath);
        int slash = path.lastIndexOf('/');
        if (slash < 0) return new DocumentReference(firestore, collectionPath, path);
        return firestore.document(collectionPath + "/" + path);
    }

    public Task<DocumentReference> add(Object data) {
        DocumentReference ref = document();
        ref.set(data);
        return Tasks.forResult(ref);
    }
}
