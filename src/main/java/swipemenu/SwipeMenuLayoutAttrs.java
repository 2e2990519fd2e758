/*
 * Index constants into the SwipeMenuLayout attribute array for reading the layout's styled
 * attributes.
 */
package swipemenu;

public final class SwipeMenuLayoutAttrs {
    public static final int SwipeMenuLayout_ios = 0;

    public static final int SwipeMenuLayout_leftSwipe = 1;

    public static final int SwipeMenuLayout_swipeEnable = 2;

    public static final int[] SwipeMenuLayout = {
            2130969302, 2130969429, 2130970079
    };
}
