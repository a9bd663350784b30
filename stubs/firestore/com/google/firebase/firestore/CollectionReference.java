/*
 * Stand-in for Firestore's CollectionReference (see FirebaseFirestore in this folder).
 */
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

public class CollectionReference {
  private final FirebaseFirestore firestore;
  private final String path;

  CollectionReference(FirebaseFirestore firestore, String path) {
    this.firestore = firestore;
    this.path = path;
  }

  public Task<QuerySnapshot> get() {
    return Tasks.forResult(new QuerySnapshot(firestore.list(path)));
  }

  /** Stores the object's properties (its public getters, or a map's entries) under a new id. */
  public Task<DocumentReference> add(Object data) {
    // Ids here are 20 hex digits from a UUID, while Firestore draws its ids from letters and
    // digits.
    String id = UUID.randomUUID().toString().replace("-", "").substring(0, 20);
    firestore.put(path, id, fields(data));
    return Tasks.forResult(document(id));
  }

  public DocumentReference document(String id) {
    return new DocumentReference(firestore, path, id);
  }

  @SuppressWarnings("unchecked")
  private static Map<String, Object> fields(Object data) {
    Map<String, Object> fields = new LinkedHashMap<>();
    if (data instanceof Map) {
      for (Map.Entry<Object, Object> entry : ((Map<Object, Object>) data).entrySet()) {
        fields.put(String.valueOf(entry.getKey()), entry.getValue());
      }
      return fields;
    }
    // Only public getters are read here, while Firestore also maps public fields and honours
    // @Exclude.
    for (Method method : data.getClass().getMethods()) {
      String name = method.getName();
      int skip = name.startsWith("get") ? 3 : name.startsWith("is") ? 2 : 0;
      if (skip == 0 || name.length() == skip || method.getParameterCount() != 0
          || Modifier.isStatic(method.getModifiers()) || method.getDeclaringClass() == Object.class) {
        continue;
      }
      try {
        String field = Character.toLowerCase(name.charAt(skip)) + name.substring(skip + 1);
        fields.put(field, method.invoke(data));
      } catch (ReflectiveOperationException e) {
        throw new IllegalArgumentException("Could not read " + name, e);
      }
    }
    return fields;
  }
}
