/*
 * Declares an empty class with no fields or methods.
 */
package com.valrovia.todo.Tomato;

public class Tomato_Constant {
}
