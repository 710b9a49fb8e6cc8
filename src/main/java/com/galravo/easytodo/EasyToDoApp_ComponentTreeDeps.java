/*
 * Declares an empty final class with no members or behavior.
 */
package com.galravo.easytodo;

public final class EasyToDoApp_ComponentTreeDeps {
}
