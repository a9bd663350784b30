/*
 * Single callback reporting a button press, identified only by an integer code.
 */
package com.dorrolia.map.ui.main.callbacks

interface ClickListener {
    fun onButtonClickListener(whichButton: Int)
}
