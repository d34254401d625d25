/*
 * Declares a utility class that has no members.
 */
package com.mivivo.utils;

public class ErQiUtils {
}
