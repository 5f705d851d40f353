/*
 * Declares an empty package-private class with only its implicit constructor.
 */
package com.valrolix.util;

class Log$1 {

}
