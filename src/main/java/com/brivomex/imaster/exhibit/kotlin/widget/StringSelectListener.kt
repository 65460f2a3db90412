/*
 * Contract for handing a single chosen string to a listener.
 */
package com.brivomex.imaster.exhibit.kotlin.widget

interface StringSelectListener {
    fun onSelect(content: String)
}
