/*
 * Declares a public class in the Days package with no fields or methods.
 */
package com.valrovia.todo.Days;

public class Days_Constant {
}
