package dimension;

/**
 * The sizes the habit widget can be set to on its configure screen: their names, the text sizes
 * (sp) of a habit's title and amount, and the padding (dp) around its icon at each.
 * Table_AppWidget.dimensionType is the index.
 */
public final class DimensionConfig {
    public static final String[] names = {"标准", "较大", "最大"};
    public static final float[] titleTextSizes = {14f, 16f, 18f};
    public static final float[] amountTextSizes = {12f, 14f, 16f};
    public static final int[] iconPaddings = {4, 2, 0};

    private DimensionConfig() {
    }
}
