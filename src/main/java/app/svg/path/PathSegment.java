/*
 * Holds one path command letter with its numeric arguments, and provides addArc, which turns an
 * SVG-style endpoint arc into cubic Bezier curves on an android.graphics.Path. addArc maps both
 * endpoints into a space where the ellipse is a unit circle and finds the centre and the start and
 * sweep angles there. It then maps the centre back and appends one cubic for each slice of at most
 * a quarter of pi radians.
 */
package app.svg.path;

import android.graphics.Path;

public final class PathSegment {
    public final char command;
    public final float[] params;

    public PathSegment(char command, float[] params) {
        this.command = command;
        // The array is stored as passed, not copied, so later writes by the caller show through
        // here.
        this.params = params;
    }

    // Appends an elliptical arc from (currentX, currentY) to (x, y) as a series of cubic Bezier curves
    public static void addArc(Path p, float currentX, float currentY, float x, float y, float rx, float ry, float theta, boolean largeArc, boolean sweep) {
        // theta is the rotation of the ellipse's x axis in degrees; both endpoints are rotated by
        // its negative and divided by the radii.
        double thrad = Math.toRadians(theta);
        double cosTheta = Math.cos(thrad);
        double sinTheta = Math.sin(thrad);
        double x0 = ((cosTheta * currentX) + (sinTheta * currentY)) / ((double) rx);
        double y0 = (((-sinTheta) * currentX) + (cosTheta * currentY)) / ((double) ry);
        double x1 = ((cosTheta * x) + (sinTheta * y)) / ((double) rx);
        double y1 = (((-sinTheta) * x) + (cosTheta * y)) / ((double) ry);
        double dx = x0 - x1;
        double dy = y0 - y1;
        double xm = (x0 + x1) / 2.0d;
        double ym = (y0 + y1) / 2.0d;
        double dsq = (dx * dx) + (dy * dy);
        // Equal endpoints give a dsq of zero, and nothing is appended.
        if (dsq != 0.0d) {
            // In unit-circle space the half chord is sqrt(dsq)/2 and the midpoint-to-centre
            // distance is sqrt(1 - dsq/4). s scales the chord vector to that distance, and a
            // negative disc means the chord is longer than the diameter.
            double disc = (1.0d / dsq) - 0.25d;
            if (disc < 0.0d) {
                // Radii too small to reach the end point: scale them up and retry
                float scale = (float) (Math.sqrt(dsq) / 1.99999d);
                addArc(p, currentX, currentY, x, y, rx * scale, ry * scale, theta, largeArc, sweep);
                return;
            }
            double s = Math.sqrt(disc);
            double sdx = s * dx;
            double sdy = s * dy;
            // The two flags decide which side of the chord the centre lies on.
            if (largeArc == sweep) {
                xm -= sdy;
                ym += sdx;
            } else {
                xm += sdy;
                ym -= sdx;
            }
            // theta2 is the start angle and theta1 the sweep; adding or removing one full turn
            // makes the sweep's sign agree with the sweep flag.
            double theta2 = Math.atan2(y0 - ym, x0 - xm);
            double theta1 = Math.atan2(y1 - ym, x1 - xm) - theta2;
            if (sweep != (theta1 >= 0.0d)) {
                if (theta1 > 0.0d) {
                    theta1 -= 6.283185307179586d;
                } else {
                    theta1 += 6.283185307179586d;
                }
            }
            double xm2 = xm * ((double) rx);
            double ym2 = ym * ((double) ry);
            double cx2 = (cosTheta * xm2) - (sinTheta * ym2);
            double cy2 = (sinTheta * xm2) + (cosTheta * ym2);
            // One cubic per quarter-pi slice: a sweep of pi gives 4 segments, and a zero sweep
            // gives none.
            int segs = (int) Math.ceil(Math.abs(theta1 * 4.0d / Math.PI));
            double cosTheta2 = Math.cos(thrad);
            double sinTheta2 = Math.sin(thrad);
            double cosTheta1 = Math.cos(theta2);
            double sinTheta1 = Math.sin(theta2);
            double negRx = -((double) rx);
            // a00 through a11 form the derivative of the ellipse point with respect to the angle,
            // which gives the tangent ep at any angle.
            double a00 = negRx * cosTheta2;
            double a01 = ((double) ry) * sinTheta2;
            double a10 = negRx * sinTheta2;
            double a11 = ((double) ry) * cosTheta2;
            // Tangent and start point of the current segment
            double ep1x = (a00 * sinTheta1) - (a01 * cosTheta1);
            double ep1y = (cosTheta1 * a11) + (sinTheta1 * a10);
            double e1x = currentX;
            double e1y = currentY;
            double incr = theta1 / ((double) segs);
            int i = 0;
            while (i < segs) {
                double theta22 = theta2 + incr;
                double sinTheta22 = Math.sin(theta22);
                double cosTheta22 = Math.cos(theta22);
                double e2x = ((double) rx) * cosTheta2 * cosTheta22 + cx2 - a01 * sinTheta22;
                double e2y = a11 * sinTheta22 + (((double) rx) * sinTheta2 * cosTheta22 + cy2);
                double ep2x = (a00 * sinTheta22) - (a01 * cosTheta22);
                double ep2y = (cosTheta22 * a11) + (sinTheta22 * a10);
                double dEta = theta22 - theta2;
                double t = Math.tan(dEta / 2.0d);
                // alpha sets how far along each end tangent the two control points sit for a slice
                // of angle dEta.
                double alpha = (Math.sqrt(t * 3.0d * t + 4.0d) - 1.0d) * Math.sin(dEta) / 3.0d;
                p.rLineTo(0.0f, 0.0f);
                // cubicTo starts at the path's current point while e1 starts at (currentX,
                // currentY), so the caller must have the path already at that point; each end
                // point then becomes the next slice's start.
                p.cubicTo((float) (ep1x * alpha + e1x), (float) (ep1y * alpha + e1y), (float) (e2x - alpha * ep2x), (float) (e2y - alpha * ep2y), (float) e2x, (float) e2y);
                i++;
                theta2 = theta22;
                ep1y = ep2y;
                ep1x = ep2x;
                e1x = e2x;
                e1y = e2y;
            }
        }
    }
}
