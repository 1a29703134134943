/*
 * A plain holder for a highlight row's name and description text views.
 */
package com.bit.padamyar.util;

import android.widget.TextView;

public class ViewHolder {
    public TextView highlight_name;
    public TextView highlight_desc;
}
