/*
 * An empty class that declares no fields or methods of its own.
 */
package com.valrovia.todo.Entity;

public class GradientColor {
}
