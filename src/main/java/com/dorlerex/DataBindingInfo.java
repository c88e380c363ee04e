/*
 * Empty class with no fields or methods.
 */
package com.dorlerex;

public class DataBindingInfo {
}
