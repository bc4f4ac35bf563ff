/*
 * Builds shapePath for a rectangle in two passes over its four corners, taken clockwise from
 * top-right in screen coordinates. The first pass fills each edgeTreatments entry from
 * shapeAppearance. It then sets a corner matrix that moves to that corner of bounds and rotates by
 * (index + 1) times 90 degrees, and an edge matrix placed at the corner-mapped point held in the
 * entry's c and d fields. The second pass starts or continues the path at each entry's mapped a, b
 * point and passes the path to the entry's and then tempEdge's c method with their matrices.
 * Scratch paths, arrays and matrices are shared fields, so calls on one instance must not overlap.
 */
package app.shape;

import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;

import app.shape.c_2;
import b4.f_2$a;
import app.shape.i_2;
import app.shape.k_2;
import app.shape.l_2;

import java.util.ArrayList;
import java.util.BitSet;

public class CornerPathBuilder {

    public interface CornerCallback {
    }

    public final l_2[] edgeTreatments = new l_2[4];
    public final Matrix[] cornerMatrices = new Matrix[4];
    public final Matrix[] edgeMatrices = new Matrix[4];

    public final PointF cornerPoint = new PointF();
    public final Path edgePath = new Path();
    public final Path rectPath = new Path();
    public final l_2 tempEdge = new l_2();
    public final float[] tempPoints = new float[2];
    public final float[] tempPoints2 = new float[2];
    public final Path cornerPathTemp = new Path();
    public final Path boundsPath = new Path();
    public boolean clipEnabled = true;

    /**
     * The instance is created by class initialization on first access to InstanceHolder, so it is
     * built lazily and only once.
     */
    public static class InstanceHolder {
        public static final CornerPathBuilder instance = new CornerPathBuilder();
    }

    public CornerPathBuilder() {
        for (int i = 0; i < 4; ++i) {
            edgeTreatments[i] = new l_2();
            cornerMatrices[i] = new Matrix();
            edgeMatrices[i] = new Matrix();
        }
    }

    public void getShapePath(i_2 shapeAppearance, float interpolation, RectF bounds, Path shapePath) {
        computeShapePath(shapeAppearance, interpolation, bounds, null, shapePath);
    }

    public void computeShapePath(i_2 shapeAppearance, float interpolation, RectF bounds, CornerCallback callback, Path shapePath) {
        int i;
        int index;

        // Rewinding reuses the caller's path and the scratch paths; rectPath then holds bounds as
        // a clockwise rectangle for the clipping step.
        shapePath.rewind();
        edgePath.rewind();
        rectPath.rewind();
        rectPath.addRect(bounds, Path.Direction.CW);
        for (index = 0; index < 4; index = i + 1) {
            w.g_2 cornerTreatment;
            c_2 cornerSize;
            switch (index) {
                case 1:
                    cornerTreatment = shapeAppearance.c;
                    cornerSize = shapeAppearance.g;
                    break;
                case 2:
                    cornerTreatment = shapeAppearance.d;
                    cornerSize = shapeAppearance.h;
                    break;
                case 3:
                    cornerTreatment = shapeAppearance.a;
                    cornerSize = shapeAppearance.e;
                    break;
                default:
                    cornerTreatment = shapeAppearance.b;
                    cornerSize = shapeAppearance.f;
                    break;
            }
            l_2 shapeEdge = edgeTreatments[index];
            cornerTreatment.j(shapeEdge, 90.0f, interpolation, cornerSize.a(bounds));
            // Indices 0 to 3 are top-right, bottom-right, bottom-left and top-left, rotated by 90,
            // 180, 270 and 360 degrees, so each corner turns a quarter turn more than the one
            // before.
            float angle = (index + 1) * 90;
            cornerMatrices[index].reset();
            PointF point = cornerPoint;
            switch (index) {
                case 1:
                    point.set(bounds.right, bounds.bottom);
                    break;
                case 2:
                    point.set(bounds.left, bounds.bottom);
                    break;
                case 3:
                    point.set(bounds.left, bounds.top);
                    break;
                default:
                    point.set(bounds.right, bounds.top);
                    break;
            }
            // preRotate after setTranslate rotates about the origin first and then moves to the
            // corner, so mapped points turn around the corner point.
            cornerMatrices[index].setTranslate(cornerPoint.x, cornerPoint.y);
            cornerMatrices[index].preRotate(angle);
            float[] endPoints = tempPoints;
            endPoints[0] = edgeTreatments[index].c;
            endPoints[1] = edgeTreatments[index].d;
            cornerMatrices[index].mapPoints(endPoints);
            edgeMatrices[index].reset();
            // The edge matrix uses the same rotation but starts at the corner-mapped (c, d) point
            // instead of the corner itself.
            edgeMatrices[index].setTranslate(tempPoints[0], tempPoints[1]);
            edgeMatrices[index].preRotate(angle);
            i = index;
        }
        for (index = 0; index < 4; index = i + 1) {
            float[] startPoints = tempPoints;
            startPoints[0] = edgeTreatments[index].a;
            startPoints[1] = edgeTreatments[index].b;
            cornerMatrices[index].mapPoints(startPoints);
            // Index 0 begins the contour with moveTo; later indices use lineTo, so the outline
            // stays one connected contour.
            if (index != 0) {
                shapePath.lineTo(tempPoints[0], tempPoints[1]);
            } else {
                shapePath.moveTo(tempPoints[0], tempPoints[1]);
            }
            edgeTreatments[index].c(cornerMatrices[index], shapePath);
            if (callback != null) {
                l_2 cornerEdge = edgeTreatments[index];
                Matrix matrix = cornerMatrices[index];
                // A non-null callback must be an f_2$a, or the cast fails. It clears bit index of
                // the outer object's p set and stores a k_2 built from a copy of the matrix and a
                // new ArrayList holding h's elements.
                f_2$a listener = (f_2$a) callback;
                BitSet flags = listener.this$0.p;
                flags.set(index, false);
                l_2.f_2[] cornerOperations = listener.this$0.n;
                cornerEdge.b(cornerEdge.f);
                Matrix transform = new Matrix(matrix);
                ArrayList operations = new ArrayList<>(cornerEdge.h);
                cornerOperations[index] = new k_2(cornerEdge, operations, transform);
            }

            int nextIndex = (index + 1) % 4;
            float[] cornerEnd = tempPoints;
            cornerEnd[0] = edgeTreatments[index].c;
            cornerEnd[1] = edgeTreatments[index].d;
            cornerMatrices[index].mapPoints(cornerEnd);
            float[] nextStart = tempPoints2;
            nextStart[0] = edgeTreatments[nextIndex].a;
            nextStart[1] = edgeTreatments[nextIndex].b;
            cornerMatrices[nextIndex].mapPoints(nextStart);
            // Distance between this corner's end and the next corner's start, never negative
            float hypot = Math.max((float) Math.hypot(tempPoints[0] - tempPoints2[0], tempPoints[1] - tempPoints2[1]) - 0.001f, 0.0f);
            tempPoints[0] = edgeTreatments[index].c;
            tempPoints[1] = edgeTreatments[index].d;
            cornerMatrices[index].mapPoints(tempPoints);
            // Indices 1 and 3 measure horizontally from the centre, the others vertically. With
            // bounds 0 to 100 by 0 to 60 and a mapped point at x 80, index 1 gets 30.
            float abs = (index == 1 || index == 3) ? Math.abs(bounds.centerX() - tempPoints[0]) : Math.abs(bounds.centerY() - tempPoints[1]);
            // Indices 0 to 3 pick j, k, l and i from shapeAppearance, each called with the gap
            // length, the centre distance, interpolation and tempEdge.
            tempEdge.e(0.0f, 0.0f, 270.0f, 0.0f);

            (index != 1 ? index != 2 ? index != 3 ? shapeAppearance.j
                    : shapeAppearance.i
                    : shapeAppearance.l
                    : shapeAppearance.k).a(hypot, abs, interpolation, tempEdge);
            cornerPathTemp.reset();
            tempEdge.c(edgeMatrices[index], cornerPathTemp);

            Path interactionPath = shapePath;
            // intersectsEdge changes cornerPathTemp in place. On overlap tempEdge goes to
            // edgePath, starting from its mapped a, b point; otherwise, or when clipEnabled is
            // false, it goes to shapePath directly.
            if (clipEnabled && (intersectsEdge(cornerPathTemp, index) || intersectsEdge(cornerPathTemp, nextIndex))) {
                cornerPathTemp.op(cornerPathTemp, rectPath, Path.Op.DIFFERENCE);
                tempPoints[0] = tempEdge.a;
                tempPoints[1] = tempEdge.b;
                edgeMatrices[index].mapPoints(tempPoints);
                edgePath.moveTo(tempPoints[0], tempPoints[1]);
                tempEdge.c(edgeMatrices[index], edgePath);
            } else {
                tempEdge.c(edgeMatrices[index], interactionPath);
            }
            if (callback != null) {
                l_2 sideEdge = tempEdge;
                Matrix edgeMatrix = edgeMatrices[index];
                f_2$a listener = (f_2$a) callback;
                BitSet flags = listener.this$0.p;
                flags.set(index + 4, false);
                l_2.f_2[] edgeOperations = listener.this$0.o;
                sideEdge.b(sideEdge.f);
                Matrix transform = new Matrix(edgeMatrix);
                ArrayList operations = new ArrayList<>(sideEdge.h);
                edgeOperations[index] = new k_2(sideEdge, operations, transform);
            }
            i = index;
        }
        // edgePath is unioned in only when clipping put something in it; otherwise shapePath stays
        // as built.
        shapePath.close();
        edgePath.close();
        if (!edgePath.isEmpty()) {
            shapePath.op(edgePath, Path.Op.UNION);
        }
    }

    /**
     * Passes edgeTreatments[edge] and its corner matrix to c with boundsPath, then intersects
     * corner with boundsPath in place, so the caller's path is changed. It returns true when the
     * intersection's bounds are not empty, so a zero-width or zero-height result counts as no
     * overlap.
     */
    public final boolean intersectsEdge(Path corner, int edge) {
        boundsPath.reset();
        edgeTreatments[edge].c(cornerMatrices[edge], boundsPath);
        RectF bounds = new RectF();
        corner.computeBounds(bounds, true);
        boundsPath.computeBounds(bounds, true);
        corner.op(boundsPath, Path.Op.INTERSECT);
        corner.computeBounds(bounds, true);
        return !bounds.isEmpty() || (bounds.width() > 1.0f && bounds.height() > 1.0f);
    }
}
