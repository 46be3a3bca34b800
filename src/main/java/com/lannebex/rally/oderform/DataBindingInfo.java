/*
 * Declares an empty public class with no fields, methods or behavior.
 */
package com.lannebex.rally.oderform;

public class DataBindingInfo {
}
