/*
 * Holds one cubic Bezier segment: two control points and an end vertex. The point fields are
 * final, so the setters change the existing PointF objects in place.
 */
package app.animation;

import android.annotation.SuppressLint;
import android.graphics.PointF;

public class CubicCurve {
  public final PointF cp1;
  public final PointF cp2;
  public final PointF vertex;

  /**
   * Stores the given PointF references, not copies, so edits made through this curve also change
   * the caller's points.
   */
  public CubicCurve(PointF cp1, PointF cp2, PointF vertex) {
    this.cp1 = cp1;
    this.cp2 = cp2;
    this.vertex = vertex;
  }

  public CubicCurve() {
    cp1 = new PointF();
    cp2 = new PointF();
    vertex = new PointF();
  }

  public PointF getCp1() {
    return cp1;
  }

  public PointF getCp2() {
    return cp2;
  }

  public PointF getVertex() {
    return vertex;
  }

  public void setCp1(float x, float y) {
    cp1.set(x, y);
  }

  public void setCp2(float x, float y) {
    cp2.set(x, y);
  }

  public void setVertex(float x, float y) {
    vertex.set(x, y);
  }

  /**
   * String.format uses the default locale, so the decimal separator depends on the device.
   */
  @SuppressLint("DefaultLocale")
  @Override
  public String toString() {
    return String.format(
        "v=%.2f,%.2f cp1=%.2f,%.2f cp2=%.2f,%.2f", vertex.x, vertex.y, cp1.x, cp1.y, cp2.x, cp2.y);
  }
}
