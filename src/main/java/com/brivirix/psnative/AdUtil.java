/*
 * Empty public class; it declares no fields or methods.
 */
package com.brivirix.psnative;

public class AdUtil {
}
