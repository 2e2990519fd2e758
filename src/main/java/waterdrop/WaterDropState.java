package waterdrop;

/**
 * 点、圆心，半径的状态
 */
public final class WaterDropState {
    // 圆心的x坐标
    public float centerX;
    // 圆心的y坐标
    public float centerY;
    // 半径
    public float radius;
}
