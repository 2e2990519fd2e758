package dimension;

/**
 * The sizes the schedule widget can be set to on its configure screen: their names, and the text
 * size (sp) of a list row at each. Table_AppWidget.dimensionType is the index.
 */
public final class WidgetDimensions {
    public static final String[] names = {"标准", "较大", "最大"};
    public static final float[] textSizes = {14f, 16f, 18f};

    private WidgetDimensions() {
    }
}
