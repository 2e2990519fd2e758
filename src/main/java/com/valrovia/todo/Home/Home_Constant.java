/*
 * Declares an empty public class with no members or behaviour.
 */
package com.valrovia.todo.Home;

public class Home_Constant {
}
