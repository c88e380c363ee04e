/*
 * Callback that receives the adapter position of a clicked list item.
 */
package com.dorlerex.activities;

public interface RecyclerViewItemClickListener {
    public void setOnItemClick(int position);
}
