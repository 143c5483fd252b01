/*
 * Wraps any non-null object as a cache key whose equality, hash and digest input all come from
 * that object. equals and hashCode delegate to it, and b feeds the bytes of its toString() text,
 * encoded with c_2.a, into a MessageDigest.
 */
package app.cachekey;

import c3.c_2;

import text.TextBuilder;

import java.security.MessageDigest;
import java.util.Objects;

public final class ObjectKey implements c_2 {

  public final Object object;

  public ObjectKey(Object object) {
    this.object = Objects.requireNonNull(object,"Argument must not be null");
  }

  @Override
  public void b(MessageDigest messageDigest) {
    // Digest input is the toString() text rather than the hash, so two wrapped objects with equal
    // strings add identical bytes.
    messageDigest.update(object.toString().getBytes(c_2.a));
  }

  @Override
  public boolean equals(Object o) {
    if (o instanceof ObjectKey) {
      ObjectKey other = (ObjectKey) o;
      return object.equals(other.object);
    }
    return false;
  }

  @Override
  public int hashCode() {
    return object.hashCode();
  }

  @Override
  public String toString() {
    return TextBuilder.start("ObjectKey{object=")
        .append(object)
        .append('}')
        .toString();
  }
}
