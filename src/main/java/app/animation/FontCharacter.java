/*
 * Immutable glyph record holding shapes, size, width, character, style and font family. Its hash
 * uses only the character, family and style.
 */
package app.animation;

import java.util.List;

import sl.q_2;

public class FontCharacter {
  public final List<q_2> shapes;
  public final double size;
  public final double width;
  public final char character;
  public final String style;
  public final String fontFamily;

  public FontCharacter(
      List<q_2> shapes,
          char character,
      double width,
      double size,
          String style,
          String fontFamily) {
    this.shapes = shapes;
    this.character = character;
    this.width = width;
    this.size = size;
    this.style = style;
    this.fontFamily = fontFamily;
  }

  /**
   * Lets a hash key be computed without an instance, and a null family or style throws
   * NullPointerException. For 'A' the result starts at 65, becomes 31*65 plus the family hash,
   * then that times 31 plus the style hash.
   */
  public static int hashFor(char character, String fontFamily, String style) {
    int result = character;
    result = 31 * result + fontFamily.hashCode();
    result = 31 * result + style.hashCode();
    return result;
  }

  public List<q_2> getShapes() {
    return shapes;
  }

  public double getSize() {
    return size;
  }

  @Override
  public int hashCode() {
    return hashFor(character, fontFamily, style);
  }
}
