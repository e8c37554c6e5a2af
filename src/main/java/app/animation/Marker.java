/*
 * Named span of frames, given by a start frame and a duration in frames.
 */
package app.animation;

public class Marker {
  public final String name;
  public final float durationFrames;
  public final float startFrame;

  public Marker(String name, float startFrame, float durationFrames) {
    this.name = name;
    this.durationFrames = durationFrames;
    this.startFrame = startFrame;
  }

  /**
   * The match ignores case, and a stored name ending in a carriage return also matches without it,
   * so "Intro\r" matches "intro".
   */
  public boolean matchesName(String name) {
    if (this.name.equalsIgnoreCase(name)) {
      return true;
    }
    return this.name.endsWith("\r") && this.name.substring(0, this.name.length() - 1).equalsIgnoreCase(name);
  }
}
