/*
 * Declares an empty class with no members; nothing in it runs or keeps state.
 */
package com.jk.sileme;

public class DataBindingTriggerClass {
}
