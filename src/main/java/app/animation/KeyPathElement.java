/*
 * Two operations: resolving a KeyPath at a given depth into an accumulator list, and attaching a
 * typed callback to a property.
 */
package app.animation;

import java.util.List;

public interface KeyPathElement {
  void resolveKeyPath(KeyPath keyPath, int depth, List<KeyPath> accumulator, KeyPath currentPartialKeyPath);

  <T> void addValueCallback(T property, yl.c_2<T> callback);
}
