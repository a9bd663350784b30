/*
 * Stand-in for Cloud Firestore's Android SDK, which no public registry serves: an in-memory
 * document store in this process under the SDK's names, with only the members the app calls.
 * Results come back as real Play services Tasks, whose listeners run on the main thread.
 */
package com.google.firebase.firestore;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class FirebaseFirestore {
  private static final FirebaseFirestore INSTANCE = new FirebaseFirestore();

  /** Collection path ("live_cam/Beaches/all_cams") to its documents, by id, in insertion order. */
  final Map<String, LinkedHashMap<String, Map<String, Object>>> collections = new LinkedHashMap<>();

  public static FirebaseFirestore getInstance() {
    return INSTANCE;
  }

  /** Paths may start with "/", as the app writes them; a collection path has an odd number of segments. */
  public CollectionReference collection(String path) {
    String normalized = normalize(path);
    // Doubled slashes are merged here; Firestore rejects a path containing "//".
    if (normalized.isEmpty() || normalized.split("/").length % 2 == 0) {
      throw new IllegalArgumentException("Invalid collection path: " + path);
    }
    return new CollectionReference(this, normalized);
  }

  static String normalize(String path) {
    return path.replaceAll("/+", "/").replaceAll("^/|/$", "");
  }

  /**
   * The documents of a collection: those that hold fields, then those that exist only as parents
   * of a subcollection that has documents (as "/live_cam" lists each category).
   */
  synchronized List<DocumentSnapshot> list(String path) {
    LinkedHashMap<String, Map<String, Object>> documents = new LinkedHashMap<>();
    Map<String, Map<String, Object>> own = collections.get(path);
    if (own != null) {
      for (Map.Entry<String, Map<String, Object>> entry : own.entrySet()) {
        documents.put(entry.getKey(), new LinkedHashMap<>(entry.getValue()));
      }
    }
    String prefix = path + "/";
    for (Map.Entry<String, LinkedHashMap<String, Map<String, Object>>> entry : collections.entrySet()) {
      if (entry.getKey().startsWith(prefix) && !entry.getValue().isEmpty()) {
        String id = entry.getKey().substring(prefix.length()).split("/")[0];
        if (!documents.containsKey(id)) {
          documents.put(id, new LinkedHashMap<>());
        }
      }
    }
    List<DocumentSnapshot> snapshots = new ArrayList<>();
    for (Map.Entry<String, Map<String, Object>> entry : documents.entrySet()) {
      snapshots.add(new DocumentSnapshot(entry.getKey(), entry.getValue()));
    }
    return snapshots;
  }

  synchronized void put(String path, String id, Map<String, Object> fields) {
    LinkedHashMap<String, Map<String, Object>> documents = collections.get(path);
    if (documents == null) {
      documents = new LinkedHashMap<>();
      collections.put(path, documents);
    }
    documents.put(id, fields);
  }

  synchronized void remove(String path, String id) {
    Map<String, Map<String, Object>> documents = collections.get(path);
    if (documents != null) {
      documents.remove(id);
    }
  }
}
