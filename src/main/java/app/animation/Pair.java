/*
 * Mutable holder of two values of one type, with a null-tolerant equality helper and a hash built
 * from both elements.
 */
package app.animation;

public class Pair<T> {
  public T first;
  public T second;

  public static boolean objectsEqual(Object a, Object b) {
    return (a == b) || (a != null && a.equals(b));
  }

  public void set(T first, T second) {
    this.first = first;
    this.second = second;
  }

  @Override
  public boolean equals(Object other) {
    if (!(other instanceof j0.d_2)) {
      return false;
    }
    j0.d_2 otherPair = (j0.d_2) other;
    return objectsEqual(otherPair.a, first) && objectsEqual(otherPair.b, second);
  }

  @Override
  public int hashCode() {
    // XOR of the two element hashes, with null counting as 0. Swapped elements give the same hash,
    // and two elements with equal hashes give 0.
    return (first == null ? 0 : first.hashCode()) ^ (second == null ? 0 : second.hashCode());
  }

  @Override
  public String toString() {
    return "Pair{" + first + " " + second + "}";
  }
}
