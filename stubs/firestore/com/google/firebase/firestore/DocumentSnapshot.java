/*
 * Stand-in for Firestore's DocumentSnapshot (see FirebaseFirestore in this folder).
 */
package com.google.firebase.firestore;

import java.util.Map;

public class DocumentSnapshot {
  private final String id;
  private final Map<String, Object> fields;

  DocumentSnapshot(String id, Map<String, Object> fields) {
    this.id = id;
    this.fields = fields;
  }

  public String getId() {
    return id;
  }

  /**
   * The field name is one literal key here; Firestore reads a dotted name as a nested path.
   */
  public Object get(String field) {
    return fields.get(field);
  }
}
