/*
 * An application class that adds nothing to the behavior LitePalApplication provides.
 */
package com.valrovia.todo.Global;

import org.litepal.LitePalApplication;

public class TestAPP extends LitePalApplication {
}
