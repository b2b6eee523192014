/*
 * Declares an empty class with no fields, constructors or methods.
 */
package com.vivo.usercenter.ui.widget.textview;

public class WrapTextView {
}
