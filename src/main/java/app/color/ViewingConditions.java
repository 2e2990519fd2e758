/*
 * Computes, in a static initializer, one default set of color-appearance parameters from the
 * UiLookups array f, matrix d and Y() value, and exposes them through final public fields. The
 * constructor only stores what it is given, so any other instance must come from a caller that
 * derives the same ten quantities and passes them in the same argument order.
 */
package app.color;

import androidx.appcompat.widget.UiLookups;

/**
 * Holds one set of precomputed appearance parameters. DEFAULT is built once, at class load, from
 * the UiLookups values.
 */
public final class ViewingConditions {
    public static final ViewingConditions DEFAULT;
    public final float achromaticResponse;
    public final float chromaticInduction;
    public final float[] rgbD;
    public final float nbb;
    public final float ncb;
    public final float fourthRootLuminance;
    public final float brightnessInduction;
    public final float luminanceFactor;
    public final float ratio;
    public final float surroundC;

    static {
        float[] whiteRGB = UiLookups.f;
        float adaptingLuminance = (float) ((63.66197723675813 * UiLookups.Y()) / 100.0);
        // Multiplies each row of the 3x3 matrix d by the f vector, giving one value per channel;
        // rs, gs and bs later divide 100 in rgbD and scale the adapted responses.
        float rs = (UiLookups.d[0][0] * whiteRGB[0]) + (UiLookups.d[0][1] * whiteRGB[1]) + (UiLookups.d[0][2] * whiteRGB[2]);
        float gs = (UiLookups.d[1][0] * whiteRGB[0]) + (UiLookups.d[1][1] * whiteRGB[1]) + (UiLookups.d[1][2] * whiteRGB[2]);
        float bs = (UiLookups.d[2][0] * whiteRGB[0]) + (UiLookups.d[2][1] * whiteRGB[1]) + (UiLookups.d[2][2] * whiteRGB[2]);
        // surround is fixed at 1.0, so the first branch always runs and c comes out at about 0.69
        // (0.100000046 + 0.59).
        float surround = 1.0f;
        float cOffset;
        float cBase;
        if (surround >= 0.9d) {
            cOffset = 0.100000046f;
            cBase = 0.59f;
        } else {
            cOffset = 0.12999998f;
            cBase = 0.525f;
        }
        float c = cOffset + cBase;
        float getD = 1.0F * (
                1.0F - ((float) Math.exp(((-adaptingLuminance - 42.0F) / 92.0F)) * 0.2777778F)
        );
        float d;
        d = getD;
        // Clamps d to [0, 1]; for example, with adaptingLuminance 0 the formula gives 1 - 0.2778 *
        // exp(-42/92) ≈ 0.824, which passes through unchanged.
        if ((double) d > 1.0d) {
            d = 1.0f;
        } else if ((double) d < 0.0d) {
            d = 0.0f;
        }
        // Each factor blends 100/channel with 1 using d as the weight: at d = 1 it is 100/rs, and
        // at d = 0 it is exactly 1.
        float[] rgbD = new float[]{(((100.0f / rs) * d) + 1.0f) - d,
                (((100.0f / gs) * d) + 1.0f) - d, (((100.0f / bs) * d) + 1.0f) - d};
        // With k = 1/(5L+1), the k^4 term weights L directly against a cube-root term in fl; as L
        // grows, k^4 falls toward 0 and the cube-root term dominates.
        float nbbNcb = 1.0f / ((5.0f * adaptingLuminance) + 1.0f);
        float nbbNcbpow4 = nbbNcb * nbbNcb * nbbNcb * nbbNcb;
        float fl = (nbbNcbpow4 * adaptingLuminance) + ((0.1f * (1.0f - nbbNcbpow4)) * (1.0f - nbbNcbpow4) * ((float) Math.cbrt(adaptingLuminance * 5.0d)));
        float n = UiLookups.Y() / whiteRGB[1];
        float z = (float) Math.sqrt(n) + 1.48f;
        float nbb = 0.725f / ((float) Math.pow(n, 0.2d));
        float[] rgbAFactors = new float[]{(float) Math.pow(rgbD[0] * fl * rs / 100.0d, 0.42d),
                (float) Math.pow(rgbD[1] * fl * gs / 100.0d, 0.42d), (float) Math.pow(rgbD[2] * fl * bs / 100.0d, 0.42d)};
        // Compresses each channel as 400x/(x+27.13), so results stay below 400 for positive x.
        float[] rgbA = new float[]{(400.0f * rgbAFactors[0]) / (rgbAFactors[0] + 27.13f),
                (400.0f * rgbAFactors[1]) / (rgbAFactors[1] + 27.13f), (400.0f * rgbAFactors[2]) / (rgbAFactors[2] + 27.13f)};
        // Argument order matters here: n goes to ratio, nbb is passed for both nbb and ncb,
        // chromaticInduction is fixed at 1.0, and z goes to brightnessInduction.
        DEFAULT = new ViewingConditions(n, ((0.05f * rgbA[2]) + ((2.0f * rgbA[0]) + rgbA[1])) * nbb, nbb,
                nbb, c, 1.0f, rgbD, fl, (float) Math.pow(fl, 0.25d), z);
    }

    public ViewingConditions(float ratio, float achromaticResponse, float nbb, float ncb, float surroundC,
                             float chromaticInduction, float[] rgbD, float luminanceFactor,
                             float fourthRootLuminance,
                             float brightnessInduction)
    {
        this.ratio = ratio;
        this.achromaticResponse = achromaticResponse;
        this.nbb = nbb;
        this.ncb = ncb;
        this.surroundC = surroundC; //c
        this.chromaticInduction = chromaticInduction; //nc
        // Keeps the caller's array itself, so later writes to that array show through this final
        // field.
        this.rgbD = rgbD;
        this.luminanceFactor = luminanceFactor; //fl
        this.fourthRootLuminance = fourthRootLuminance;
        this.brightnessInduction = brightnessInduction;
    }
}
