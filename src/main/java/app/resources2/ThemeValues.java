/*
 * Color and timing constants shared across the UI. The colors are parsed from hex strings once,
 * when the class loads, and include ARGB forms with an alpha byte.
 */
package app.resources2;

import android.graphics.Color;

public final class ThemeValues
{
	//暗色界面背景颜色
	public static final int darkBackgroundColor = Color.parseColor("#121212");

	//动画持续的时间
	public static final int animationDuration = 300;

	//遮罩阴影的颜色
	public static final int scrimColor = Color.parseColor("#55000000");

	/**
	 * ARGB hex: alpha 0x7F (127 of 255, about half) over black. It is darker than scrimColor,
	 * whose alpha is 0x55 (85).
	 */
	public static final int dimColor = Color.parseColor("#7F000000");
}
