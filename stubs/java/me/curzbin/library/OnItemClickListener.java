/*
 * Stand-in for curzbin's BottomDialog (me.curzbin.library, not served): told which entry was tapped.
 */
package me.curzbin.library;

public interface OnItemClickListener {
    void click(Item item);
}
