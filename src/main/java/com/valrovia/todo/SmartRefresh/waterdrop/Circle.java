/*
 * Plain mutable holder for a circle's center and radius.
 */
package com.valrovia.todo.SmartRefresh.waterdrop;

//圆circle


public class Circle {
    public float centerX;
    public float centerY;
    public float radius;
}
