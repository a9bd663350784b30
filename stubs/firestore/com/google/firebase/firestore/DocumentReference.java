/*
 * Stand-in for Firestore's DocumentReference (see FirebaseFirestore in this folder).
 */
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class DocumentReference {
  private final FirebaseFirestore firestore;
  private final String collectionPath;
  private final String id;

  DocumentReference(FirebaseFirestore firestore, String collectionPath, String id) {
    this.firestore = firestore;
    this.collectionPath = collectionPath;
    this.id = id;
  }

  public String getId() {
    return id;
  }

  /**
   * Removes the document at once and returns an already-completed Task, while Firestore's Task
   * completes only when the server confirms.
   */
  public Task<Void> delete() {
    firestore.remove(collectionPath, id);
    return Tasks.forResult(null);
  }
}
